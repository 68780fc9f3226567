/*
 * Its one constant can be passed as the reason when the gateway closes a session.
 */
package com.torriza.ezyfoxserver.constant;

import com.torriza.ezyfox.constant.EzyConstant;

public enum EzyDisconnectReason implements EzyConstant {
    UNKNOWN
}
