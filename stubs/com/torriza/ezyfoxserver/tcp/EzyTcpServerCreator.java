// Stand-in for a protocol server plug-in: plain TCP, a JSON array a line each way; ignores ssl-active.
package com.torriza.ezyfoxserver.tcp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torriza.ezyfox.entity.EzyArray;
import com.torriza.ezyfoxserver.entity.EzySession;
import com.torriza.ezyfoxserver.protocol.EzyProtocolChannel;
import com.torriza.ezyfoxserver.protocol.EzyProtocolGateway;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServer;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServerContext;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServerCreator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static java.nio.charset.StandardCharsets.UTF_8;

import lombok.SneakyThrows;

public class EzyTcpServerCreator implements EzyProtocolServerCreator {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public EzyProtocolServer create(EzyProtocolServerContext ctx) {
        return new EzyProtocolServer() {
            private ServerSocket serverSocket;
            private Thread acceptor;

            @Override
            public void start() throws Exception {
                serverSocket = new ServerSocket(
                        ctx.getSetting().getPort(), 50, InetAddress.getByName(ctx.getSetting().getAddress()));
                acceptor = new Thread(() -> {
                    try {
                        while (true) {
                            Socket socket = serverSocket.accept();
                            new Thread(() -> handle(socket, ctx.getGateway())).start();
                        }
                    }
                    catch (Exception e) {
                        // destroy closed the listening socket
                    }
                });
                acceptor.start();
            }

            @Override
            @SneakyThrows
            public void destroy() {
                serverSocket.close();
                acceptor.join(); // the port is free once accept has ended
            }
        };
    }

    private static void handle(Socket socket, EzyProtocolGateway gateway) {
        EzySession session = gateway.openSession(new EzyProtocolChannel() {
            @Override
            public Object encode(EzyArray pack) throws Exception {
                return (MAPPER.writeValueAsString(pack) + "\n").getBytes(UTF_8);
            }

            @Override
            public boolean isBinary() {
                return false;
            }

            @Override
            public synchronized void write(Object data, boolean binary) throws Exception {
                socket.getOutputStream().write((byte[])data);
            }

            @Override
            @SneakyThrows
            public void close() {
                socket.close();
            }
        });
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                gateway.receive(session, MAPPER.readValue(line, EzyArray.class), line.getBytes(UTF_8).length);
            }
        }
        catch (Exception e) {
            gateway.exceptionCaught(session, e);
        }
        gateway.closeSession(session);
    }
}
