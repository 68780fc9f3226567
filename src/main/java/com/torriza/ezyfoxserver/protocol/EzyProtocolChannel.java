/*
 * A channel that encodes an outgoing data array into a payload, which is treated as binary unless
 * isBinary is overridden.
 */
package com.torriza.ezyfoxserver.protocol;

import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfoxserver.socket.EzyChannel;

public interface EzyProtocolChannel extends EzyChannel {

    Object encode(EzyArray pack) throws Exception;

    default boolean isBinary() { return true; }
}
