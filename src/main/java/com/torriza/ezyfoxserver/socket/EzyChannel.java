/*
 * Anything a session can write encoded data to, flagged as binary or not, and later close.
 */
package com.torriza.ezyfoxserver.socket;

public interface EzyChannel {

    void write(Object data, boolean binary) throws Exception;

    void close();
}
