// Stand-in for the outside util library, which no registry serves.
package com.torriza.ezyfox.entity;

import java.util.ArrayList;

public class EzyArray extends ArrayList<Object> {
}
