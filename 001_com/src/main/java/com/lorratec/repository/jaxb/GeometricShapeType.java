package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for geometricShapeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="geometricShapeType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="point" type="pointType" maxOccurs="unbounded"/>
 *       </sequence>
 *       <attribute name="filled" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geometricShapeType", propOrder = {
    "point"
})
@XmlSeeAlso({
    // Makes these subclasses known to any JAXBContext built for this type. A shape is then written
    // with an xsi:type naming its subclass and read back as that subclass.
    PolylineGeometricShapeType.class,
    QuickLabelGeometricShapeType.class,
    Echo3Type.class,
    LineGeometricShapeType.class,
    HeightGeometricShapeType.class
})
public class GeometricShapeType {

    // The XML element is named point even though the accessors are getPoints and setPoints,
    // because with field access the field name sets the element name.
    @XmlElement(required = true)
    protected List<PointType> point;
    @XmlAttribute(name = "filled")
    protected String filled;

    // Required by JAXB, which instantiates through the no-argument constructor.
    public GeometricShapeType() {
    }

    public GeometricShapeType(GeometricShapeType geometricShape) {
		// Shares the source's list rather than copying it, so adding a point to either shape
		// changes both. Reading it also creates an empty list on the source if it had none. A null
		// argument throws NullPointerException.
		point = geometricShape.getPoints();
		// Goes through getFilled, so a source with no filled value gives the copy an explicit
		// "no", which is then written as filled="no".
		this.filled = geometricShape.getFilled();
	}

    /**
     * Gets the value of the point property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPoints().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PointType }
     * 
     * 
     */
    public List<PointType> getPoints() {
        if (point == null) {
            point = new ArrayList<PointType>();
        }
        return this.point;
    }
    
    /**
     * sets the value of the point property
     */
    public void setPoints(List<PointType> point) {
        this.point = point;
    }
    
    /**
     * Gets the value of the filled property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilled() {
        // Null reads as "no" only through this getter. The field stays null, and JAXB, which reads
        // the field, leaves the attribute out.
        if (filled == null) {
            return "no";
        } else {
            return filled;
        }
    }

    /**
     * Sets the value of the filled property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilled(String value) {
        this.filled = value;
    }

}
