/*
 * Binds a session id to its channel and sends packets either at once with sendNow or later with
 * send, which queues the packet and asks the shared writer executor to run flush.
 */
package com.torriza.ezyfoxserver.entity;

import com.torriza.ezyfox.util.EzyLoggable;
import com.torriza.ezyfoxserver.socket.EzyChannel;
import com.torriza.ezyfoxserver.socket.EzySimplePacket;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@ToString(of = "id")
public class EzySession extends EzyLoggable {

    @Getter
    private final Object id;
    @Getter
    private final EzyChannel channel;
    private final Executor writer;
    private final Queue<EzySimplePacket> queue = new ConcurrentLinkedQueue<>();

    public void sendNow(EzySimplePacket packet) throws Exception {
        channel.write(packet.getData(), packet.isBinary());
        packet.release();
    }

    public void send(EzySimplePacket packet) {
        queue.add(packet);
        // One flush task runs per packet, so a task that finds the queue already drained does
        // nothing.
        writer.execute(this::flush);
    }

    // one writer at a time drains the queue, so packets keep their order
    private synchronized void flush() {
        for (EzySimplePacket packet; (packet = queue.poll()) != null; ) {
            try {
                sendNow(packet);
            }
            catch (Exception e) {
                // sendNow releases a packet only after its write succeeds, so a failed packet is
                // released here and the loop goes on to the next one.
                packet.release();
                logger.info("send to session: {} failed", this, e);
            }
        }
    }
}
