package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for lineGeometricShapeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="lineGeometricShapeType">
 *   <complexContent>
 *     <extension base="geometricShapeType">
 *       <sequence>
 *         <element name="infinite" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lineGeometricShapeType", propOrder = {
    "infinite"
})
public class LineGeometricShapeType
    extends GeometricShapeType
{

    // Primitive, so it is always written and is false unless set.
    protected boolean infinite;

    public LineGeometricShapeType() {
    }

    public LineGeometricShapeType(GeometricShapeType geometricShape) {
		// Takes points and filled from the given shape; infinite is left false.
		super(geometricShape);
	}

    /**
     * Gets the value of the infinite property.
     * 
     */
    public boolean isInfinite() {
        return infinite;
    }

    /**
     * Sets the value of the infinite property.
     * 
     */
    public void setInfinite(boolean value) {
        this.infinite = value;
    }

}
