/*
 * Keeps open sessions in a concurrent map keyed by ids from an atomic counter, so the first
 * session gets id 1, the next 2, and so on. Every session shares the writer executor passed to the
 * constructor. Received packages and errors are only logged, and closing a session removes it and
 * closes its channel.
 */
package com.torriza.ezyfoxserver.protocol;

import com.torriza.ezyfox.constant.EzyConstant;
import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfox.util.EzyLoggable;
import com.torriza.ezyfoxserver.constant.EzyCommand;
import com.torriza.ezyfoxserver.entity.EzySession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class EzySimpleProtocolGateway
        extends EzyLoggable
        implements EzyProtocolGateway {

    private final Executor writer;
    private final AtomicLong ids = new AtomicLong();
    private final Map<Object, EzySession> sessions = new ConcurrentHashMap<>();

    @Override
    public EzySession openSession(EzyProtocolChannel channel) {
        // The id is stored as a Long, so getSession must be given a Long: an Integer 1 does not
        // match the key 1L.
        EzySession session = new EzySession(ids.incrementAndGet(), channel, writer);
        sessions.put(session.getId(), session);
        logger.info("session: {} opened", session);
        return session;
    }

    @Override
    public EzySession getSession(Object id) {
        return sessions.get(id);
    }

    @Override
    public void receive(EzySession session, EzyArray pack, int totalReadBytes) {
        logger.info("session: {} received: {} ({} bytes)", session, pack, totalReadBytes);
    }

    @Override
    public void receive(EzySession session, EzyCommand cmd, EzyArray pack, int totalReadBytes) {
        logger.info("session: {} received {}: {} ({} bytes)", session, cmd, pack, totalReadBytes);
    }

    @Override
    public void closeSession(EzySession session, EzyConstant reason) {
        // remove returns null when the session is already gone, so a second close neither closes
        // the channel again nor logs.
        if (sessions.remove(session.getId()) != null) {
            session.getChannel().close();
            logger.info("session: {} closed, reason: {}", session, reason);
        }
    }

    @Override
    public void exceptionCaught(EzySession session, Throwable throwable) {
        logger.info("session: {} error", session, throwable);
    }
}
