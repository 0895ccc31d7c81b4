package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * <p>Java class for calculationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="calculationType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="measure" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="measureValue" type="arithmeticCalculationType" maxOccurs="unbounded"/>
 *                 </sequence>
 *                 <attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
@XmlType(name = "calculationType", propOrder = {
    "measure"
})
public class CalculationType {

    // Optional single child; a null measure leaves the measure element out of the output.
    protected Measure measure;

    /**
     * Gets the value of the measure property.
     * 
     * @return
     *     possible object is
     *     {@link CalculationType.Measure }
     *     
     */
    public Measure getMeasure() {
        return measure;
    }

    /**
     * Sets the value of the measure property.
     * 
     * @param value
     *     allowed object is
     *     {@link CalculationType.Measure }
     *     
     */
    public void setMeasure(Measure value) {
        this.measure = value;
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
     *         <element name="measureValue" type="arithmeticCalculationType" maxOccurs="unbounded"/>
     *       </sequence>
     *       <attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
        "measureValue"
    })
    public static class Measure {

        // The schema asks for at least one measureValue, but required is only checked under schema
        // validation. A null or empty list here simply writes no measureValue elements.
        @XmlElement(required = true)
        protected List<MeasureValueType> measureValue;
        // Required by the schema but not enforced here. A null type writes no type attribute, and
        // only validation against the schema would reject that.
        @XmlAttribute(name = "type", required = true)
        protected String type;
        // Captures attributes other than type, keyed by qualified name. The schema admits only
        // attributes from other namespaces, but this map accepts any QName and writes whatever it
        // holds.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * Gets the value of the measureValue property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMeasureValue().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link MeasureValueType }
         * 
         * 
         */
        public List<MeasureValueType> getMeasureValue() {
            // Never returns null; the list is created on first read and the live field is
            // returned.
            if (measureValue == null) {
                measureValue = new ArrayList<MeasureValueType>();
            }
            return this.measureValue;
        }
        
        /**
         * Sets the value of the measureValue property.
         * 
         */
        public void setMeasureValue(List<MeasureValueType> measureValue) {
            // Stores the given list without copying. null is accepted and becomes an empty list on
            // the next getMeasureValue call.
            this.measureValue = measureValue;
        }

        /**
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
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
            // Created once with the object and never replaced. Callers add attributes through this
            // live map, which is why there is no setter.
            return otherAttributes;
        }

    }

}
