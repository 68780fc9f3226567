/*
 * A name and value pair bound from a property XML element. Because field access is NONE, only the
 * two annotated fields are bound, and the protocol setting merges these pairs into its properties
 * map.
 */
package com.torriza.ezyfoxserver.setting;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "property")
public class EzySimpleProtocolPropertySetting {

    @XmlElement(name = "name")
    protected String name;

    @XmlElement(name = "value")
    protected String value;
}
