package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A polyline geometric shape made up of two or more points. This may be used to mark areas or ROIs.
 * 
 * <p>Java class for polylineGeometricShapeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="polylineGeometricShapeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://docs.oasis-open.org/imi/ns/SR}geometricShapeType">
 *       &lt;sequence>
 *         &lt;element name="closed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "polylineGeometricShapeType", propOrder = {
        "closed"
})
public class PolylineGeometricShapeType extends GeometricShapeType {

    // As a primitive boolean, closed is always marshalled, and an absent element reads as false.
    // JAXB writes the inherited GeometricShapeType elements before this one.
    protected boolean closed;

    // JAXB needs this no-arg constructor to unmarshal, because another constructor is declared.
    public PolylineGeometricShapeType() {
        super();
    }

    // closed is not taken from the argument and starts false whatever shape is passed.
    public PolylineGeometricShapeType(GeometricShapeType geometricShape) {
        super(geometricShape);
    }

    /**
     * Gets the value of the closed which denotes whether the polyline is open or closed.
     * 
     */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Sets the value of the closed property.
     * 
     */
    public void setClosed(boolean value) {
        this.closed = value;
    }

}
