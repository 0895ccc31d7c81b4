package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for unitTimeRestriction.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="unitTimeRestriction">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="min"/>
 *     &lt;enumeration value="h"/>
 *     &lt;enumeration value="sec"/>
 *     &lt;enumeration value="day"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "unitTimeRestriction")
@XmlEnum
public enum UnitTimeRestriction {


    /**
     * minutes
     */
    @XmlEnumValue("min")
    MIN("min"),
    /**
     * hours
     */
    @XmlEnumValue("h")
    H("h"),
    @XmlEnumValue("sec")
    SEC("sec"),
    /**
     * days
     */
    @XmlEnumValue("day")
    DAY("day");
    /**
     * Holds the XML literal used on the wire, which differs from the constant name.
     */
    private final String value;

    UnitTimeRestriction(String text) {
        value = text;
    }

    /**
     * Returns the XML literal, not the constant name: H.value() is "h" while H.name() is "H".
     */
    public String value() {
        return value;
    }

    public static UnitTimeRestriction fromValue(String text) {
        for (UnitTimeRestriction c: UnitTimeRestriction.values()) {
            // Matching is exact and case-sensitive, so "MIN" or " min" throws. A null text also
            // throws IllegalArgumentException, since equals(null) is false for every constant.
            if (c.value.equals(text)) {
                return c;
            }
        }
        throw new IllegalArgumentException(text);
    }

}
