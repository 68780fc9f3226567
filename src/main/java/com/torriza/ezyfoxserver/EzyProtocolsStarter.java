/*
 * Starts one protocol server per active protocol in the settings, which main reads from an XML
 * file with JAXB. Each server's context carries its own protocol setting plus one gateway, server
 * context and SSL context proxy shared by all servers. The gateway writes through a thread pool
 * whose size comes from the settings.
 */
package com.torriza.ezyfoxserver;

import com.torriza.ezyfox.util.EzyLoggable;
import com.torriza.ezyfoxserver.context.EzyServerContext;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServer;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServerContext;
import com.torriza.ezyfoxserver.protocol.EzyProtocolServerCreator;
import com.torriza.ezyfoxserver.protocol.EzySimpleProtocolGateway;
import com.torriza.ezyfoxserver.setting.EzyProtocolSetting;
import com.torriza.ezyfoxserver.setting.EzyProtocolsSetting;
import com.torriza.ezyfoxserver.setting.EzySimpleProtocolsSetting;
import com.torriza.ezyfoxserver.ssl.EzySslContextProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.bind.JAXB;

public class EzyProtocolsStarter extends EzyLoggable {

    public static void main(String[] args) throws Exception {
        new EzyProtocolsStarter().start(JAXB.unmarshal(new File(args[0]), EzySimpleProtocolsSetting.class));
    }

    public List<EzyProtocolServer> start(EzyProtocolsSetting setting) throws Exception {
        List<EzyProtocolServer> servers = new ArrayList<>();
        // Returning here means no pool threads and no shutdown hook are created when no protocol
        // is active.
        if (!setting.hasActiveProtocol()) {
            logger.info("no active protocol, nothing to start");
            return servers;
        }
        ExecutorService writer = Executors.newFixedThreadPool(setting.getWriterThreadPoolSize());
        EzySimpleProtocolGateway gateway = new EzySimpleProtocolGateway(writer);
        EzyServerContext serverContext = new EzyServerContext();
        EzySslContextProxy sslContextProxy = new EzySslContextProxy();
        // The hook shares the list the loop fills, so at exit it destroys every server added to
        // that list and only then shuts the pool down.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            servers.forEach(EzyProtocolServer::destroy);
            writer.shutdown();
        }));
        for (EzyProtocolSetting protocol : setting.getActiveProtocols()) {
            // The creator is loaded by its class name and needs a public no-argument constructor;
            // an exception here leaves start, and servers started earlier keep running until the
            // hook runs.
            EzyProtocolServer server = ((EzyProtocolServerCreator)Class.forName(protocol.getServerCreator())
                    .getConstructor().newInstance())
                    .create(new EzyProtocolServerContext(protocol, gateway, serverContext, sslContextProxy));
            server.start();
            servers.add(server);
            logger.info("protocol: {} started on {}:{}", protocol.getName(), protocol.getAddress(), protocol.getPort());
        }
        return servers;
    }
}
