package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for echo3Type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="echo3Type">
 *   <complexContent>
 *     <extension base="geometricShapeType">
 *       <sequence>
 *         <element name="firstPoint" type="pointType"/>
 *         <element name="secondPoint" type="pointType"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "echo3Type", propOrder = {
    "firstPoint",
    "secondPoint"
})
public class Echo3Type
    extends GeometricShapeType
{

    // Written after the inherited point elements, because JAXB outputs base class properties
    // before those of the subclass. propOrder here lists only the two fields declared in this
    // class.
    @XmlElement(required = true)
    protected PointType firstPoint;
    @XmlElement(required = true)
    protected PointType secondPoint;

    // JAXB creates instances through the no-argument constructor when unmarshalling.
    public Echo3Type() {
    }

    // Takes the point list reference and the filled value from the given shape. firstPoint and
    // secondPoint stay null.
    public Echo3Type(GeometricShapeType geometricShape) {
    	super(geometricShape);
    }

    
    /**
     * Gets the value of the firstPoint property.
     * 
     * @return
     *     possible object is
     *     {@link PointType }
     *     
     */
    public PointType getFirstPoint() {
        return firstPoint;
    }

    /**
     * Sets the value of the firstPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link PointType }
     *     
     */
    public void setFirstPoint(PointType value) {
        this.firstPoint = value;
    }

    /**
     * Gets the value of the secondPoint property.
     * 
     * @return
     *     possible object is
     *     {@link PointType }
     *     
     */
    public PointType getSecondPoint() {
        return secondPoint;
    }

    /**
     * Sets the value of the secondPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link PointType }
     *     
     */
    public void setSecondPoint(PointType value) {
        this.secondPoint = value;
    }

}
