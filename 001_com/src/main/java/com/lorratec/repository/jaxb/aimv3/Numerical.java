package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Numerical complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Numerical")
public class Numerical extends CharacteristicQuantification {

    /**
     * Kept as a plain String; this class does not check the unit text.
     */
    @XmlAttribute(name = "ucumString", required = true)
    protected String ucumString;
    /**
     * A primitive double starts as 0.0 and is always written. A missing attribute therefore reads
     * back as 0.0.
     */
    @XmlAttribute(name = "value", required = true)
    protected double value;
    /**
     * Optional; a null value leaves the operator attribute out.
     */
    @XmlAttribute(name = "operator")
    protected ComparisonOperators operator;

    /**
     * Gets the value of the ucumString property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUcumString() {
        return ucumString;
    }

    /**
     * Sets the value of the ucumString property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUcumString(String value) {
        this.ucumString = value;
    }

    /**
     * Gets the value of the value property.
     * 
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Gets the value of the operator property.
     * 
     * @return possible object is {@link ComparisonOperators }
     * 
     */
    public ComparisonOperators getOperator() {
        return operator;
    }

    /**
     * Sets the value of the operator property.
     * 
     * @param value
     *            allowed object is {@link ComparisonOperators }
     * 
     */
    public void setOperator(ComparisonOperators value) {
        this.operator = value;
    }

}
