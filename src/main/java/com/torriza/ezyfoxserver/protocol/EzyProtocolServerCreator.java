/*
 * Factory that builds a protocol server from the supplied context.
 */
package com.torriza.ezyfoxserver.protocol;

public interface EzyProtocolServerCreator {

    EzyProtocolServer create(EzyProtocolServerContext ctx);
}
