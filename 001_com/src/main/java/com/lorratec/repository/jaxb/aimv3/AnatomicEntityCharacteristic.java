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
 * <p>Java class for AnatomicEntityCharacteristic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AnatomicEntityCharacteristic">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="characteristicQuantificationCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}CharacteristicQuantification" maxOccurs="unbounded" minOccurs="0"/>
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
 *       &lt;attribute name="label" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnatomicEntityCharacteristic", propOrder = {
    "characteristicQuantificationCollection"
})
public class AnatomicEntityCharacteristic {

    // Without @XmlElement the field name doubles as the element name, so it must stay in step with
    // propOrder. Null omits the element, as minOccurs 0 permits.
    protected CharacteristicQuantificationCollection characteristicQuantificationCollection;
    // The attribute set matches AnatomicEntity without isPresent. The required flags are not
    // checked on set, so any of these may be null.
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
    // Double rather than double because the attribute is optional. getAnnotatorConfidence returns
    // null, not 0.0, when the input lacked it, so unboxing needs a check.
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;
    // label is required by the schema, but a null label is accepted and then left out of the
    // output.
    @XmlAttribute(name = "label", required = true)
    protected String label;

    /**
     * Gets the value of the characteristicQuantificationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link CharacteristicQuantificationCollection }
     *     
     */
    public CharacteristicQuantificationCollection getCharacteristicQuantificationCollection() {
        // This returns the wrapper, which may be null. The quantifications themselves sit one
        // level down, in
        // getCharacteristicQuantificationCollection().getCharacteristicQuantification().
        return characteristicQuantificationCollection;
    }

    /**
     * Sets the value of the characteristicQuantificationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link CharacteristicQuantificationCollection }
     *     
     */
    public void setCharacteristicQuantificationCollection(CharacteristicQuantificationCollection value) {
        this.characteristicQuantificationCollection = value;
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
     *         &lt;element ref="{}CharacteristicQuantification" maxOccurs="unbounded" minOccurs="0"/>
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
        "characteristicQuantification"
    })
    public static class CharacteristicQuantificationCollection {

        // The element name "CharacteristicQuantification", with a capital C, comes from the
        // annotation. List order is element order in the XML.
        @XmlElement(name = "CharacteristicQuantification")
        protected List<CharacteristicQuantification> characteristicQuantification;

        /**
         * Gets the value of the characteristicQuantification property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the characteristicQuantification property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCharacteristicQuantification().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CharacteristicQuantification }
         * 
         * 
         */
        public List<CharacteristicQuantification> getCharacteristicQuantification() {
            // The lazy creation means the result is never null, even for a wrapper read from XML
            // with no children. Because the list is live, adding to it is the only way to fill it.
            if (characteristicQuantification == null) {
                characteristicQuantification = new ArrayList<CharacteristicQuantification>();
            }
            return this.characteristicQuantification;
        }

    }

}
