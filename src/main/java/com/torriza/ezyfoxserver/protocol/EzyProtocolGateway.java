/*
 * Link between protocol servers and sessions: a channel opens a session, and incoming arrays are
 * received with their read byte count, optionally with a parsed command. Sessions can be closed
 * with a reason and are told about errors.
 */
package com.torriza.ezyfoxserver.protocol;

import com.torriza.ezyfox.constant.EzyConstant;
import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfoxserver.constant.EzyCommand;
import com.torriza.ezyfoxserver.constant.EzyDisconnectReason;
import com.torriza.ezyfoxserver.entity.EzySession;

public interface EzyProtocolGateway {

    EzySession openSession(EzyProtocolChannel channel);

    EzySession getSession(Object id);

    void receive(EzySession session, EzyArray pack, int totalReadBytes);

    void receive(EzySession session, EzyCommand cmd, EzyArray pack, int totalReadBytes);

    void closeSession(EzySession session, EzyConstant reason);

    default void closeSession(EzySession session) {
        closeSession(session, EzyDisconnectReason.UNKNOWN);
    }

    void exceptionCaught(
        EzySession session, Throwable throwable
    );
}
