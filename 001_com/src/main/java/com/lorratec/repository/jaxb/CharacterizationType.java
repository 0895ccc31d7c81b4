package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for characterizationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="characterizationType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element ref="subCharacterization" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="object" type="conceptType"/>
 *         <element name="value" type="conceptType"/>
 *         <element name="comment" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <any/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "characterizationType", propOrder = {
    "type",
    "subCharacterization",
    "object",
    "value",
    "comment",
    "any"
})
public class CharacterizationType {

    // type, object, value and comment are required by the schema and written in propOrder
    // sequence. required is checked only under schema validation, so a null one is simply left out
    // of the output.
    @XmlElement(required = true)
    protected String type;
    // Holds further CharacterizationType entries, so a characterization forms a tree of any depth.
    // A null or empty list writes no subCharacterization elements.
    protected List<CharacterizationType> subCharacterization;
    @XmlElement(required = true)
    protected ConceptType object;
    @XmlElement(required = true)
    protected ConceptType value;
    @XmlElement(required = true)
    protected String comment;
    // Single trailing wildcard slot. With lax, an element matching a known root element is
    // unmarshalled to its bound class; any other element is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;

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
     * Gets the value of the subCharacterization property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubCharacterization().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CharacterizationType }
     * 
     * 
     */
    public List<CharacterizationType> getSubCharacterization() {
        // Never returns null; the returned list is the live field.
        if (subCharacterization == null) {
            subCharacterization = new ArrayList<CharacterizationType>();
        }
        return this.subCharacterization;
    }
    
    /**
     * Sets a new list of Sub Characterizations
     * @param subCharacterization new Sub Characterizations list
     */
    public void setSubCharacterization(List<CharacterizationType> subCharacterization) {
    	// Stores the given list itself rather than a copy. null is accepted and replaced by an
    	// empty list on the next getSubCharacterization call.
    	this.subCharacterization = subCharacterization;
    }

    /**
     * Gets the value of the object property.
     * 
     * @return
     *     possible object is
     *     {@link ConceptType }
     *     
     */
    public ConceptType getObject() {
        return object;
    }

    /**
     * Sets the value of the object property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConceptType }
     *     
     */
    public void setObject(ConceptType value) {
        this.object = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link ConceptType }
     *     
     */
    public ConceptType getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConceptType }
     *     
     */
    public void setValue(ConceptType value) {
        this.value = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

}
