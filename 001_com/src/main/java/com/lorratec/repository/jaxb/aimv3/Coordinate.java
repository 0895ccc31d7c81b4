package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for a specific spatial coordinate. Often this class is used within collections that populate spatial coordinates of
 * differing dimensional characteristics.
 *
 *
 * <p>Java class for Coordinate complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Coordinate"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="dimensionIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Coordinate")
public class Coordinate {

    /**
     * All three attributes are required by the schema but nothing here enforces it. Any attribute
     * left null is simply omitted when written.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    /**
     * Nothing here checks dimensionIndex against any Dimension. It also does not check position
     * against that Dimension's size. BigInteger accepts zero and negative values, so any range
     * rule has to be applied by the caller.
     */
    @XmlAttribute(name = "dimensionIndex", required = true)
    protected BigInteger dimensionIndex;
    @XmlAttribute(name = "position", required = true)
    protected BigInteger position;

    /**
     * Gets the value of the cagridId property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the dimensionIndex property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getDimensionIndex() {
        return dimensionIndex;
    }

    /**
     * Sets the value of the dimensionIndex property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setDimensionIndex(BigInteger value) {
        this.dimensionIndex = value;
    }

    /**
     * Gets the value of the position property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setPosition(BigInteger value) {
        this.position = value;
    }

}
