/*
 * An empty class; the starter passes one shared instance to every protocol server context.
 */
package com.torriza.ezyfoxserver.ssl;

public class EzySslContextProxy {
}
