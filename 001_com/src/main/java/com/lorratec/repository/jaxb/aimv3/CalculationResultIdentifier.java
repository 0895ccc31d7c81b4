/*
 * Maps the XML strings of the CalculationResultIdentifier type to enum constants for JAXB, with
 * fromValue converting text back to a constant.
 */
package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Shape of a calculation result: a single value or an arrangement of values.
 */
@XmlType(name = "CalculationResultIdentifier")
@XmlEnum
public enum CalculationResultIdentifier {

    @XmlEnumValue("Scalar")
    SCALAR("Scalar"),
    @XmlEnumValue("Vector")
    VECTOR("Vector"),
    @XmlEnumValue("Histogram")
    HISTOGRAM("Histogram"),
    @XmlEnumValue("Matrix")
    MATRIX("Matrix"),
    @XmlEnumValue("Array")
    ARRAY("Array");
    private final String value;

    CalculationResultIdentifier(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches case-sensitively: "Matrix" gives MATRIX, but "matrix", an unknown string or null
     * throws IllegalArgumentException carrying the input as its message.
     */
    public static CalculationResultIdentifier fromValue(String v) {
        for (CalculationResultIdentifier c: CalculationResultIdentifier.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
