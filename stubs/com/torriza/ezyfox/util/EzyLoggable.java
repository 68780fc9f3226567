// Stand-in for the outside util library, which no registry serves.
package com.torriza.ezyfox.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EzyLoggable {

    protected final Logger logger = LoggerFactory.getLogger(getClass());
}
