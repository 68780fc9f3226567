/*
 * Exercises the response API with a gateway whose sessions write on a four-thread pool, and with a
 * fake channel that logs each write and close as a string. The tests cover which recipients
 * receive a package, the order of 200 queued responses, and closing one session twice.
 */
package com.torriza.ezyfoxserver.api;

import static org.junit.Assert.*;

import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfoxserver.entity.EzySession;
import com.torriza.ezyfoxserver.protocol.EzyProtocolChannel;
import com.torriza.ezyfoxserver.protocol.EzySimpleProtocolGateway;
import com.torriza.ezyfoxserver.response.EzyPackage;

import java.util.*;
import java.util.concurrent.*;

import lombok.RequiredArgsConstructor;
import org.junit.Test;

public class EzyProtocolResponseApiTest {

    // mode "null" encodes to null, "throw" fails to encode, "text" is not binary
    @RequiredArgsConstructor
    static class Channel implements EzyProtocolChannel {
        final String mode;
        /**
         * Copy-on-write because the pool threads add writes while the test thread reads the list.
         */
        final List<String> writes = new CopyOnWriteArrayList<>();

        public Object encode(EzyArray pack) throws Exception {
            if (mode.equals("throw")) {
                throw new Exception(mode);
            }
            return mode.equals("null") ? null : "encoded" + pack;
        }

        public boolean isBinary() {
            return !mode.equals("text");
        }

        public void write(Object data, boolean binary) {
            // A write is logged as the data and the flag joined by a space, so a binary channel
            // sending [hi] logs "encoded[hi] true".
            writes.add(data + " " + binary);
        }

        public void close() {
            writes.add("closed");
        }
    }

    private final ExecutorService writer = Executors.newFixedThreadPool(4);
    private final EzySimpleProtocolGateway gateway = new EzySimpleProtocolGateway(writer);
    private final EzyProtocolResponseApi api = new EzyProtocolResponseApi();

    /**
     * The package maps only "tcp" to recipients, so any other connection type has none.
     */
    private static EzyPackage pack(Object value, EzySession... sessions) {
        EzyArray data = new EzyArray();
        data.add(value);
        return new EzyPackage(data, Collections.singletonMap("tcp", Arrays.asList(sessions)));
    }

    @Test
    public void responseEncodesForEachRecipientOfTheType() {
        Channel empty = new Channel("null");
        Channel binary = new Channel("binary");
        Channel text = new Channel("text");
        // the first session's channel is no EzyProtocolChannel
        EzyPackage pack = pack("hi", new EzySession(0L, null, writer), gateway.openSession(empty),
                gateway.openSession(new Channel("throw")), gateway.openSession(binary), gateway.openSession(text));
        // The assertions follow without waiting for the pool, so with true the writes are expected
        // to be done when response returns; the "ws" call must add nothing.
        api.response(pack, "tcp", true);
        api.response(pack, "ws", true);

        // The text channel gets the same data flagged false; the null-encoding, throwing and
        // channel-less sessions must be skipped without stopping later recipients.
        assertEquals(Arrays.asList("encoded[hi] true"), binary.writes);
        assertEquals(Arrays.asList("encoded[hi] false"), text.writes);
        assertTrue(empty.writes.isEmpty());
    }

    @Test
    public void queuedResponsesReachTheChannelInOrder() throws Exception {
        Channel channel = new Channel("binary");
        EzySession session = gateway.openSession(channel);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            api.response(pack(i, session), "tcp", false);
            expected.add("encoded[" + i + "] true");
        }
        // shutdown still runs the flush tasks already scheduled, and awaitTermination waits up to
        // 10 seconds for them before the order is checked.
        writer.shutdown();
        assertTrue(writer.awaitTermination(10, TimeUnit.SECONDS));
        assertEquals(expected, channel.writes);
    }

    @Test
    public void closeSessionClosesTheChannelOnce() {
        Channel channel = new Channel("binary");
        EzySession session = gateway.openSession(channel);
        gateway.closeSession(session);
        gateway.closeSession(session);

        assertEquals(Arrays.asList("closed"), channel.writes);
        assertNull(gateway.getSession(session.getId()));
    }
}
