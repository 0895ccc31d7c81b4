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
 * <p>Java class for AnatomicEntity complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AnatomicEntity">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="anatomicEntityCharacteristicCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}AnatomicEntityCharacteristic" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="codeValue" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codeMeaning" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingSchemeDesignator" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingSchemeVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="annotatorConfidence" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="isPresent" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="label" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnatomicEntity", propOrder = {
    "anatomicEntityCharacteristicCollection"
})
public class AnatomicEntity {

    // There is no @XmlElement here, so the field name is the element name. Renaming it changes the
    // XML and must be matched in propOrder above. Null means the element is absent, which the
    // schema allows.
    protected AnatomicEntityCharacteristicCollection anatomicEntityCharacteristicCollection;
    // Every attribute marked required is documentation for the binding only. The setters accept
    // null, and a null attribute is simply not written.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    // Double and Boolean wrappers are used because these attributes are optional. Null leaves the
    // attribute out, and a missing attribute reads back as null rather than 0.0 or false.
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;
    @XmlAttribute(name = "isPresent")
    protected Boolean isPresent;
    // label is required like the code attributes, yet nothing here enforces it.
    @XmlAttribute(name = "label", required = true)
    protected String label;

    /**
     * Gets the value of the anatomicEntityCharacteristicCollection property.
     * 
     * @return
     *     possible object is
     *     {@link AnatomicEntityCharacteristicCollection }
     *     
     */
    public AnatomicEntityCharacteristicCollection getAnatomicEntityCharacteristicCollection() {
        // This returns the wrapper, not the list. Reaching the characteristics takes
        // getAnatomicEntityCharacteristicCollection().getAnatomicEntityCharacteristic(), and the
        // first step may return null.
        return anatomicEntityCharacteristicCollection;
    }

    /**
     * Sets the value of the anatomicEntityCharacteristicCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnatomicEntityCharacteristicCollection }
     *     
     */
    public void setAnatomicEntityCharacteristicCollection(AnatomicEntityCharacteristicCollection value) {
        this.anatomicEntityCharacteristicCollection = value;
    }

    /**
     * Gets the value of the cagridId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the codeValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeValue() {
        return codeValue;
    }

    /**
     * Sets the value of the codeValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeValue(String value) {
        this.codeValue = value;
    }

    /**
     * Gets the value of the codeMeaning property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeMeaning() {
        return codeMeaning;
    }

    /**
     * Sets the value of the codeMeaning property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeMeaning(String value) {
        this.codeMeaning = value;
    }

    /**
     * Gets the value of the codingSchemeDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    /**
     * Sets the value of the codingSchemeDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodingSchemeDesignator(String value) {
        this.codingSchemeDesignator = value;
    }

    /**
     * Gets the value of the codingSchemeVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodingSchemeVersion() {
        return codingSchemeVersion;
    }

    /**
     * Sets the value of the codingSchemeVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodingSchemeVersion(String value) {
        this.codingSchemeVersion = value;
    }

    /**
     * Gets the value of the annotatorConfidence property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getAnnotatorConfidence() {
        return annotatorConfidence;
    }

    /**
     * Sets the value of the annotatorConfidence property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setAnnotatorConfidence(Double value) {
        this.annotatorConfidence = value;
    }

    /**
     * Gets the value of the isPresent property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsPresent() {
        // This returns Boolean, so unboxing it throws NullPointerException when the attribute was
        // absent. The doubled "is" prefix follows the field name isPresent.
        return isPresent;
    }

    /**
     * Sets the value of the isPresent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsPresent(Boolean value) {
        this.isPresent = value;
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
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}AnatomicEntityCharacteristic" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "anatomicEntityCharacteristic"
    })
    public static class AnatomicEntityCharacteristicCollection {

        // The element name "AnatomicEntityCharacteristic" comes from the annotation, not the
        // field. A wrapper holding an empty list is written as an empty collection element. A null
        // wrapper writes nothing.
        @XmlElement(name = "AnatomicEntityCharacteristic")
        protected List<AnatomicEntityCharacteristic> anatomicEntityCharacteristic;

        /**
         * Gets the value of the anatomicEntityCharacteristic property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the anatomicEntityCharacteristic property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAnatomicEntityCharacteristic().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link AnatomicEntityCharacteristic }
         * 
         * 
         */
        public List<AnatomicEntityCharacteristic> getAnatomicEntityCharacteristic() {
            // The list is created on first access, so this getter never returns null. Calling it
            // also leaves an empty list on an object that had none. There is no setter, so the
            // returned live list is the only way to change the contents.
            if (anatomicEntityCharacteristic == null) {
                anatomicEntityCharacteristic = new ArrayList<AnatomicEntityCharacteristic>();
            }
            return this.anatomicEntityCharacteristic;
        }

    }

}
