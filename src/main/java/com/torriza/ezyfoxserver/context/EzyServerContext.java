/*
 * An empty class; the starter makes one instance and passes it to every protocol server context.
 */
package com.torriza.ezyfoxserver.context;

public class EzyServerContext {
}
