// Stand-in for the outside util library, which no registry serves.
package com.torriza.ezyfox.util;

import java.util.Map;

public interface EzyToMap {

    Map<Object, Object> toMap();
}
