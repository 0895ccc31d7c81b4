package com.lorratec.repository.jaxb;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * 
 * <p>Java class for markupType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="markupType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="textMarkup" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <all>
 *                   <element ref="point" minOccurs="0"/>
 *                 </all>
 *                 <attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 <attribute name="color" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 <anyAttribute processContents='lax' namespace='##other'/>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="shapeMarkup" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element ref="geometricShape"/>
 *                 </sequence>
 *                 <attribute name="color" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 <anyAttribute processContents='lax' namespace='##other'/>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markupType", propOrder = {
    "textMarkup",
    "shapeMarkup"
})
public class MarkupType {

    // Both children are optional and independent: either, both or neither may be set, and a null
    // one is left out of the output.
    protected MarkupType.TextMarkup textMarkup;
    protected MarkupType.ShapeMarkup shapeMarkup;

    /**
     * Gets the value of the textMarkup property.
     * 
     * @return
     *     possible object is
     *     {@link MarkupType.TextMarkup }
     *     
     */
    public MarkupType.TextMarkup getTextMarkup() {
        return textMarkup;
    }

    /**
     * Sets the value of the textMarkup property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarkupType.TextMarkup }
     *     
     */
    public void setTextMarkup(MarkupType.TextMarkup value) {
        this.textMarkup = value;
    }

    /**
     * Gets the value of the shapeMarkup property.
     * 
     * @return
     *     possible object is
     *     {@link MarkupType.ShapeMarkup }
     *     
     */
    public MarkupType.ShapeMarkup getShapeMarkup() {
        return shapeMarkup;
    }

    /**
     * Sets the value of the shapeMarkup property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarkupType.ShapeMarkup }
     *     
     */
    public void setShapeMarkup(MarkupType.ShapeMarkup value) {
        this.shapeMarkup = value;
    }


    /**
     * 
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element ref="geometricShape"/>
     *       </sequence>
     *       <attribute name="color" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <anyAttribute processContents='lax' namespace='##other'/>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "geometricShape"
    })
    public static class ShapeMarkup {

        // Declared as the base shape type. A subclass instance is written with an xsi:type naming
        // its type, which relies on that subclass being listed in the XmlSeeAlso of
        // GeometricShapeType. The schema requires this element, but it stays null until set.
        @XmlElement(required = true)
        protected GeometricShapeType geometricShape;
        // A free string attribute; nothing here checks its format. A null value leaves it out.
        @XmlAttribute(name = "color")
        protected String color;
        // Collects attributes other than color, keyed by qualified name. The schema limits them to
        // other namespaces, but the map accepts any QName and writes what it holds.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * Gets the value of the geometricShape property.
         * 
         * @return
         *     possible object is
         *     {@link GeometricShapeType }
         *     
         */
        public GeometricShapeType getGeometricShape() {
            return geometricShape;
        }

        /**
         * Sets the value of the geometricShape property.
         * 
         * @param value
         *     allowed object is
         *     {@link GeometricShapeType }
         *     
         */
        public void setGeometricShape(GeometricShapeType value) {
            // Stores the object as given, so a subclass instance keeps its subclass type and
            // fields when marshalled.
            this.geometricShape = value;
        }

        /**
         * Gets the value of the color property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getColor() {
            return color;
        }

        /**
         * Sets the value of the color property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setColor(String value) {
            this.color = value;
        }

        /**
         * Gets a map that contains attributes that aren't bound to any typed property on this class.
         * 
         * <p>
         * the map is keyed by the name of the attribute and 
         * the value is the string value of the attribute.
         * 
         * the map returned by this method is live, and you can add new attribute
         * by updating the map directly. Because of this design, there's no setter.
         * 
         * 
         * @return
         *     always non-null
         */
        public Map<QName, String> getOtherAttributes() {
            // Created with the object and never replaced. Callers add attributes through this live
            // map, which is why there is no setter.
            return otherAttributes;
        }

    }


    /**
     * 
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <all>
     *         <element ref="point" minOccurs="0"/>
     *       </all>
     *       <attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <attribute name="color" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       <anyAttribute processContents='lax' namespace='##other'/>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class TextMarkup {

        // The empty propOrder on this class stands for the schema's all group, so JAXB imposes no
        // order on its child elements. point is optional; null leaves it out.
        protected PointType point;
        // label and color are attributes; a null value leaves the attribute out.
        @XmlAttribute(name = "label")
        protected String label;
        @XmlAttribute(name = "color")
        protected String color;
        // Collects attributes other than label and color, keyed by qualified name. The map accepts
        // any QName regardless of the schema's namespace limit.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * Gets the value of the point property.
         * 
         * @return
         *     possible object is
         *     {@link PointType }
         *     
         */
        public PointType getPoint() {
            return point;
        }

        /**
         * Sets the value of the point property.
         * 
         * @param value
         *     allowed object is
         *     {@link PointType }
         *     
         */
        public void setPoint(PointType value) {
            this.point = value;
        }

        /**
         * Gets the value of the label property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLabel() {
            return label;
        }

        /**
         * Sets the value of the label property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLabel(String value) {
            this.label = value;
        }

        /**
         * Gets the value of the color property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getColor() {
            return color;
        }

        /**
         * Sets the value of the color property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setColor(String value) {
            this.color = value;
        }

        /**
         * Gets a map that contains attributes that aren't bound to any typed property on this class.
         * 
         * <p>
         * the map is keyed by the name of the attribute and 
         * the value is the string value of the attribute.
         * 
         * the map returned by this method is live, and you can add new attribute
         * by updating the map directly. Because of this design, there's no setter.
         * 
         * 
         * @return
         *     always non-null
         */
        public Map<QName, String> getOtherAttributes() {
            // Created with the object and never replaced, so this live map never returns null.
            return otherAttributes;
        }

    }

}
