/*
 * Holds the data to send and, for each connection type name, the sessions that should receive it.
 */
package com.torriza.ezyfoxserver.response;

import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfoxserver.entity.EzySession;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public class EzyPackage {

    @Getter
    private final EzyArray data;
    private final Map<String, Collection<EzySession>> recipients;

    public Collection<EzySession> getRecipients(String connectionType) {
        // A type with no entry, such as "ws" when only "tcp" is mapped, gives an empty list rather
        // than null.
        return recipients.getOrDefault(connectionType, Collections.emptyList());
    }
}
