/*
 * Starts one active and one inactive TCP protocol on free local ports and checks by connecting
 * that only the active one listens. It also checks that destroying the servers frees that port,
 * and that start returns no servers once only the inactive protocol is left.
 */
package com.torriza.ezyfoxserver;

import static org.junit.Assert.*;

import com.torriza.ezyfoxserver.protocol.EzyProtocolServer;
import com.torriza.ezyfoxserver.setting.EzyProtocolSetting;
import com.torriza.ezyfoxserver.setting.EzySimpleProtocolSetting;
import com.torriza.ezyfoxserver.setting.EzySimpleProtocolsSetting;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import org.junit.Test;

public class EzyProtocolsStarterTest {

    private static boolean accepts(EzyProtocolSetting protocol) {
        try (Socket socket = new Socket("127.0.0.1", protocol.getPort())) {
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    @Test
    public void startsOnlyActiveProtocols() throws Exception {
        EzySimpleProtocolsSetting setting = new EzySimpleProtocolsSetting();
        for (boolean active : new boolean[] {true, false}) {
            EzySimpleProtocolSetting protocol = new EzySimpleProtocolSetting();
            // Port 0 makes the system pick a free port; closing the socket at once leaves that
            // port free for the server to bind.
            try (ServerSocket free = new ServerSocket(0)) {
                protocol.setPort(free.getLocalPort());
            }
            protocol.setAddress("127.0.0.1");
            protocol.setActive(active);
            protocol.setServerCreator("com.torriza.ezyfoxserver.tcp.EzyTcpServerCreator");
            setting.setItem(protocol);
        }
        List<EzyProtocolSetting> protocols = setting.getProtocols();
        List<EzyProtocolServer> servers = new EzyProtocolsStarter().start(setting);
        assertTrue(accepts(protocols.get(0)));
        assertFalse(accepts(protocols.get(1)));
        servers.forEach(EzyProtocolServer::destroy);
        // Destroy joins the accept thread, so the port is already closed at this point.
        assertFalse(accepts(protocols.get(0)));

        // This relies on getProtocols returning the setting's own list: the second start sees only
        // the inactive protocol, and protocols.get(0) now names it.
        protocols.remove(0);
        assertTrue(new EzyProtocolsStarter().start(setting).isEmpty());
        assertFalse(accepts(protocols.get(0)));
    }
}
