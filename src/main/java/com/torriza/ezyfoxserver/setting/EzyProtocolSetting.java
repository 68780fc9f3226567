/*
 * A read-only view of one protocol's configuration: its listen address and port, SSL flag, request
 * size limit, creator name, config file and extra properties.
 */
package com.torriza.ezyfoxserver.setting;

import com.torriza.ezyfox.util.EzyToMap;

import java.util.Map;

public interface EzyProtocolSetting extends EzyToMap {

    String getName();

    boolean isActive();

    String getAddress();

    int getPort();

    boolean isSslActive();

    int getMaxRequestSize();

    String getServerCreator();

    String getConfigFile();

    Map<String, String> getProperties();
}
