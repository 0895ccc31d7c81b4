package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A geometric shape used for quick labels.
 * 
 * <p>Java class for quickLabelGeometricShapeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="quickLabelGeometricShapeType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://docs.oasis-open.org/imi/ns/SR}geometricShapeType">
 *       &lt;sequence>
 *         &lt;element name="sizeFactor" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quickLabelGeometricShapeType", propOrder = {
        "sizeFactor"
})
public class QuickLabelGeometricShapeType extends GeometricShapeType {

    // As a primitive double, sizeFactor is always marshalled and is 0.0 when never set or absent
    // from the XML. It is a fraction of an image side: 0.25 on a 512-pixel side gives 128 pixels.
    protected double sizeFactor;

    // JAXB needs this constructor to unmarshal, because a second constructor is declared.
    public QuickLabelGeometricShapeType() {
        super();
    }

    // sizeFactor is not copied from the argument and stays 0.0.
    public QuickLabelGeometricShapeType(GeometricShapeType geometricShape) {
        super(geometricShape);
    }

    /**
     * Gets the size factor of the quick label, relative to the length of an image side.
     * 
     */
    public double getSizeFactor() {
        return sizeFactor;
    }

    /**
     * Sets the value of the sizeFactor property.
     * 
     */
    public void setSizeFactor(double value) {
        this.sizeFactor = value;
    }

}
