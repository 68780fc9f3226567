/*
 * Reads an XML settings document with JAXB and checks the parsed pool size, the protocol order,
 * active filtering, defaults and property handling. It then checks the map form and that
 * hasActiveProtocol is false once no active protocol is left.
 */
package com.torriza.ezyfoxserver.setting;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.junit.Test;

public class EzySimpleProtocolsSettingTest {

    @Test
    public void readsProtocolsAndMergesProperties() {
        // The document holds two protocols named tcp; both are kept as separate entries, and ws is
        // the only one marked inactive.
        EzySimpleProtocolsSetting setting = JAXB.unmarshal(new StringReader("<protocols>"
            + "<writer-thread-pool-size>3</writer-thread-pool-size><protocol><name>tcp</name><properties>"
            + "<property><name>a</name><value>1</value></property>"
            + "<property><name>b</name><value>2</value></property></properties></protocol>"
            + "<protocol><name>ws</name><active>false</active></protocol>"
            + "<protocol><name>tcp</name></protocol></protocols>"),
            EzySimpleProtocolsSetting.class);
        List<EzyProtocolSetting> protocols = setting.getProtocols();
        assertEquals(3, setting.getWriterThreadPoolSize());
        assertEquals("tcp ws tcp", protocols.get(0).getName() + " " + protocols.get(1).getName() + " "
                + protocols.get(2).getName());
        assertEquals(Arrays.asList(protocols.get(0), protocols.get(2)), setting.getActiveProtocols());
        EzyProtocolSetting tcp = protocols.get(0);
        assertEquals("true 0.0.0.0 4096", tcp.isActive() + " " + tcp.getAddress() + " " + tcp.getMaxRequestSize());

        EzySimpleProtocolSetting simple = (EzySimpleProtocolSetting)tcp;
        simple.setProperty("b", "3");
        simple.setProperty("c", "4");
        // A put on the map from getProperties is expected not to reach the setting: a stays 1,
        // while setProperty replaces b with 3 and adds c.
        tcp.getProperties().put("a", "changed");
        assertEquals("{a=1, b=3, c=4}", tcp.getProperties().toString());
        List<?> maps = (List<?>)setting.toMap().get("protocols");
        assertEquals(3, maps.size());
        assertEquals(tcp.getProperties(), ((Map<?, ?>)maps.get(0)).get("properties"));
        assertEquals(false, ((Map<?, ?>)maps.get(1)).get("active"));

        // Removing both tcp entries leaves only the inactive ws.
        protocols.removeIf(EzyProtocolSetting::isActive);
        assertFalse(setting.hasActiveProtocol());
    }
}
