/*
 * Binds an interval quantification to XML, with both bounds, their operators and the ucumString
 * all held as required attributes and read or written through plain accessors. Nothing here checks
 * that minValue is not above maxValue, and the setters store any double, NaN included.
 */
package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A quantification given as a range between two bounds, each with its comparison operator.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Interval")
public class Interval extends CharacteristicQuantification {

    /**
     * Primitive double, so a bound is never missing: an unset value reads, and is written out, as
     * 0.0.
     */
    @XmlAttribute(name = "minValue", required = true)
    protected double minValue;
    @XmlAttribute(name = "maxValue", required = true)
    protected double maxValue;
    /**
     * Unlike the bounds, the operators are object fields and stay null until set.
     */
    @XmlAttribute(name = "minOperator", required = true)
    protected ComparisonOperators minOperator;
    @XmlAttribute(name = "maxOperator", required = true)
    protected ComparisonOperators maxOperator;
    @XmlAttribute(name = "ucumString", required = true)
    protected String ucumString;

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double value) {
        this.minValue = value;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double value) {
        this.maxValue = value;
    }

    public ComparisonOperators getMinOperator() {
        return minOperator;
    }

    public void setMinOperator(ComparisonOperators value) {
        this.minOperator = value;
    }

    public ComparisonOperators getMaxOperator() {
        return maxOperator;
    }

    public void setMaxOperator(ComparisonOperators value) {
        this.maxOperator = value;
    }

    public String getUcumString() {
        return ucumString;
    }

    public void setUcumString(String value) {
        this.ucumString = value;
    }

}
