package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for heightGeometricShapeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="heightGeometricShapeType">
 *   <complexContent>
 *     <extension base="geometricShapeType">
 *       <sequence>
 *         <element name="rotated" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "heightGeometricShapeType", propOrder = {
    "rotated"
})
public class HeightGeometricShapeType
    extends GeometricShapeType
{
    // Primitive, so it is always written and is false unless set.
    protected boolean rotated;

    public HeightGeometricShapeType() {
    }

    public HeightGeometricShapeType(GeometricShapeType geometricShape) {
		// Only the base fields, points and filled, are taken from the shape; rotated is left
		// false.
		super(geometricShape);
	}

    /**
     * Gets the value of the rotated property.
     * 
     */
    public boolean isRotated() {
        return rotated;
    }

    /**
     * Sets the value of the rotated property.
     * 
     */
    public void setRotated(boolean value) {
        this.rotated = value;
    }

}
