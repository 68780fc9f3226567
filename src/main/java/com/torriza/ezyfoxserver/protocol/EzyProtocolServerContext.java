/*
 * A fixed bundle, filled through the all-arguments constructor, that gives a protocol server its
 * setting, its session gateway, the server context and the SSL context proxy.
 */
package com.torriza.ezyfoxserver.protocol;

import com.torriza.ezyfoxserver.context.EzyServerContext;
import com.torriza.ezyfoxserver.setting.EzyProtocolSetting;
import com.torriza.ezyfoxserver.ssl.EzySslContextProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class EzyProtocolServerContext {

    private final EzyProtocolSetting setting;
    private final EzyProtocolGateway gateway;
    private final EzyServerContext serverContext;
    private final EzySslContextProxy sslContextProxy;
}
