/*
 * An XML-bound container for protocol settings, with a default writer pool size of 8. Each
 * protocol element is passed to setItem, which appends it, so repeated elements accumulate instead
 * of replacing one another. getActiveProtocols and toMap both derive their results from that list.
 */
package com.torriza.ezyfoxserver.setting;

import com.torriza.ezyfox.util.EzyToMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "protocols")
public class EzySimpleProtocolsSetting
    implements EzyProtocolsSetting {

    @XmlElement(name = "writer-thread-pool-size")
    protected int writerThreadPoolSize = 8;

    /**
     * Not annotated, so it is filled through setItem; the Lombok setter can also replace the whole
     * list.
     */
    protected List<EzyProtocolSetting> protocols = new ArrayList<>();

    @XmlElement(name = "protocol")
    public void setItem(EzySimpleProtocolSetting item) {
        this.protocols.add(item);
    }

    @Override
    public List<EzyProtocolSetting> getActiveProtocols() {
        // Builds a new list on each call, keeping only the entries whose isActive is true, in list
        // order.
        return protocols.stream()
                .filter(EzyProtocolSetting::isActive)
                .collect(Collectors.toList());
    }

    @Override
    public Map<Object, Object> toMap() {
        Map<Object, Object> map = new HashMap<>();
        map.put("writerThreadPoolSize", writerThreadPoolSize);
        map.put("protocols", protocols.stream()
                .map(EzyToMap::toMap)
                .collect(Collectors.toList()));
        return map;
    }
}
