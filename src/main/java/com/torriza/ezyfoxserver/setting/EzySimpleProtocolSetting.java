/*
 * Holds the XML-bound settings for one protocol, with defaults for active, address and request
 * size when those elements are absent. Properties come from two sources: the list read from XML
 * and a map filled through setProperty. getProperties merges both into a fresh map, and toMap
 * exports every field together with that merged view.
 */
package com.torriza.ezyfoxserver.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "protocol")
public class EzySimpleProtocolSetting
        implements EzyProtocolSetting {

    @XmlElement(name = "name")
    protected String name;

    /**
     * Defaults to true, so a protocol element without an active child counts as active.
     */
    @XmlElement(name = "active")
    protected boolean active = true;

    @XmlElement(name = "address")
    protected String address = "0.0.0.0";

    @XmlElement(name = "port")
    protected int port;

    @XmlElement(name = "ssl-active")
    protected boolean sslActive;

    @XmlElement(name = "max-request-size")
    protected int maxRequestSize = 4096;

    @XmlElement(name = "server-creator")
    protected String serverCreator;

    @XmlElement(name = "config-file")
    protected String configFile;

    @XmlElementWrapper(name = "properties")
    @XmlElement(name = "property")
    protected List<EzySimpleProtocolPropertySetting> propertyList = new ArrayList<>();
    /**
     * This field has no XML annotation, so it is filled only through setProperty. The Lombok
     * getter is suppressed, so reads go through the merging getProperties.
     */
    @Getter(AccessLevel.NONE)
    protected Map<String, String> properties = new HashMap<>();

    public void setProperty(String name, String value) {
        this.properties.put(name, value);
    }

    @Override
    public Map<String, String> getProperties() {
        Map<String, String> answer = new HashMap<>();
        for (EzySimpleProtocolPropertySetting property : propertyList) {
            answer.put(property.getName(), property.getValue());
        }
        // Applied after the XML list, so a programmatic entry overrides an XML property with the
        // same name. For example, XML timeout=10 plus setProperty("timeout","20") gives 20. If a
        // name repeats within the XML list, the last entry wins.
        answer.putAll(properties);
        return answer;
    }

    @Override
    public Map<Object, Object> toMap() {
        Map<Object, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("active", active);
        map.put("address", address);
        map.put("port", port);
        map.put("sslActive", sslActive);
        map.put("maxRequestSize", maxRequestSize);
        map.put("serverCreator", serverCreator);
        map.put("configFile", configFile);
        map.put("properties", getProperties());
        return map;
    }
}
