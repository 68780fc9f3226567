// Stand-in for the outside util library, which no registry serves.
package com.torriza.ezyfox.constant;

public interface EzyConstant {
}
