/*
 * Encodes one response package once for each recipient session of the given connection type, then
 * hands the resulting packet to that session, either through the immediate sendNow path or the
 * normal send path. Sessions whose channel is not a protocol channel, or whose encoder returns
 * null, are skipped. A failure for one session is logged at info level and does not stop delivery
 * to the remaining recipients.
 */
package com.torriza.ezyfoxserver.api;

import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfox.util.EzyLoggable;
import com.torriza.ezyfoxserver.entity.EzySession;
import com.torriza.ezyfoxserver.protocol.EzyProtocolChannel;
import com.torriza.ezyfoxserver.response.EzyPackage;
import com.torriza.ezyfoxserver.socket.EzyChannel;
import com.torriza.ezyfoxserver.socket.EzySimplePacket;

import java.util.Collection;

public class EzyProtocolResponseApi extends EzyLoggable {

    public void response(
        EzyPackage pack,
        String connectionType,
        boolean immediate
    ) {
        Collection<EzySession> recipients = pack.getRecipients(connectionType);
        EzyArray data = pack.getData();
        for (EzySession session : recipients) {
            // Declared outside the try so that the catch can release a packet that was built but
            // then failed to send.
            EzySimplePacket packet = null;
            try {
                EzyChannel channel = session.getChannel();
                if (!(channel instanceof EzyProtocolChannel)) {
                    continue;
                }
                EzyProtocolChannel protocolChannel = (EzyProtocolChannel)channel;
                Object bytes = protocolChannel.encode(data);
                // A null encoding means there is nothing to send to this session, so no packet is
                // created for it.
                if (bytes == null) {
                    continue;
                }
                packet = new EzySimplePacket();
                packet.setData(bytes);
                packet.setBinary(protocolChannel.isBinary());
                if (immediate) {
                    session.sendNow(packet);
                }
                else {
                    session.send(packet);
                }
            }
            catch (Throwable e) {
                if (packet != null) {
                    packet.release();
                }
                logger.info(
                    "response data to {} session: {} failed",
                    connectionType,
                    session,
                    e
                );
            }
        }
    }
}
