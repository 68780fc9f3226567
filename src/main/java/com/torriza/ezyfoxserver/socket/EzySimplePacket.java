/*
 * Carries encoded data and a binary flag; release sets the data to null.
 */
package com.torriza.ezyfoxserver.socket;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EzySimplePacket {

    protected Object data;
    protected boolean binary;

    public void release() {
        this.data = null;
    }
}
