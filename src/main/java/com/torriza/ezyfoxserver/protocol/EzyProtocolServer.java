/*
 * A protocol server that can be started and later destroyed.
 */
package com.torriza.ezyfoxserver.protocol;

import com.torriza.ezyfox.util.EzyDestroyable;
import com.torriza.ezyfox.util.EzyStartable;

public interface EzyProtocolServer
        extends EzyStartable, EzyDestroyable {

}
