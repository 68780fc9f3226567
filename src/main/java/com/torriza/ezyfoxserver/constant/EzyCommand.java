/*
 * Declares no constants, so null is the only value that can be passed where a command is expected.
 */
package com.torriza.ezyfoxserver.constant;

public enum EzyCommand {
}
