package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for one specific data element of the multi-dimensional matrix that forms the CalculationResult. The coordinate
 * collection is used to identify the coordinates of the element in the multi-dimensional matrix, which is used with the helper
 * class Dimension collection.
 *
 *
 * <p>Java class for CalculationData complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CalculationData"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="CoordinateCollection"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="Coordinate" maxOccurs="unbounded"&gt;
 *                     &lt;complexType&gt;
 *                       &lt;complexContent&gt;
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                           &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="dimensionIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                           &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *                         &lt;/restriction&gt;
 *                       &lt;/complexContent&gt;
 *                     &lt;/complexType&gt;
 *                   &lt;/element&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}double" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalculationData", propOrder = {
    "coordinateCollection"
})
public class CalculationData {

    // Although required, nothing here enforces it. If left null, no CoordinateCollection element
    // is written. The class description pairs these coordinates with the enclosing result's
    // Dimension collection, and no code here checks that pairing.
    @XmlElement(required = true)
    protected CoordinateCollection coordinateCollection;
    // BigInteger holds values of any size. Converting with intValue() or longValue() silently
    // drops high-order bits once the value is past that type's range.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    // Primitive double, so when the attribute is missing on input the field stays 0.0. An absent
    // value cannot be told apart from a real zero, and the attribute is always written on output.
    @XmlAttribute(name = "value", required = true)
    protected double value;

    /**
     * Gets the value of the coordinateCollection property.
     *
     * @return possible object is {@link CoordinateCollection }
     */
    public CoordinateCollection getCoordinateCollection() {
        return coordinateCollection;
    }

    /**
     * Sets the value of the coordinateCollection property.
     *
     * @param value allowed object is {@link CoordinateCollection }
     */
    public void setCoordinateCollection(CoordinateCollection value) {
        this.coordinateCollection = value;
    }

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
     * Gets the value of the value property.
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     */
    public void setValue(double value) {
        this.value = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="Coordinate" maxOccurs="unbounded"&gt;
     *           &lt;complexType&gt;
     *             &lt;complexContent&gt;
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *                 &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="dimensionIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *                 &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
     *               &lt;/restriction&gt;
     *             &lt;/complexContent&gt;
     *           &lt;/complexType&gt;
     *         &lt;/element&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "coordinate"
    })
    public static class CoordinateCollection {

        // The schema asks for at least one Coordinate. An empty list still marshals, as an empty
        // CoordinateCollection element, with no error unless a schema is set on the marshaller.
        @XmlElement(name = "Coordinate", required = true)
        protected List<Coordinate> coordinate;

        /**
         * Gets the value of the coordinate property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * coordinate property.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCoordinate().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Coordinate }
         */
        public List<Coordinate> getCoordinate() {
            // Lazy creation means an object read with no Coordinate children returns an empty
            // list, never null.
            if (coordinate == null) {
                coordinate = new ArrayList<Coordinate>();
            }
            return this.coordinate;
        }

    }

}
