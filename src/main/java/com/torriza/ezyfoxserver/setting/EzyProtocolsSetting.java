/*
 * Configuration for all protocols and their shared writer thread pool; hasActiveProtocol is true
 * when at least one protocol is active.
 */
package com.torriza.ezyfoxserver.setting;

import com.torriza.ezyfox.util.EzyToMap;

import java.util.List;

public interface EzyProtocolsSetting extends EzyToMap {

    int getWriterThreadPoolSize();

    List<EzyProtocolSetting> getProtocols();

    List<EzyProtocolSetting> getActiveProtocols();

    default boolean hasActiveProtocol() {
        return !getActiveProtocols().isEmpty();
    }
}
