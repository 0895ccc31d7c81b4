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
 * <p>
 * Java class for ImagingObservationCharacteristic complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImagingObservationCharacteristic", propOrder = { "characteristicQuantificationCollection" })
public class ImagingObservationCharacteristic {

    // Optional wrapper element named after the field. A null value leaves it out, while a set
    // wrapper with an empty list writes an empty element.
    protected CharacteristicQuantificationCollection characteristicQuantificationCollection;
    // BigInteger identifier with no size limit. It is required only in the schema.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    // The coded triple of codeValue, codeMeaning and codingSchemeDesignator is required. The three
    // values are stored as given, with no cross-check.
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    // Optional; a null value leaves the attribute out.
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    @XmlAttribute(name = "comment")
    protected String comment;
    // A Double wrapper, so null means absent. No range is checked on the value.
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;
    // Required in the schema, but a null label is not rejected without validation.
    @XmlAttribute(name = "label", required = true)
    protected String label;

    /**
     * Gets the value of the characteristicQuantificationCollection property.
     * 
     * @return possible object is {@link CharacteristicQuantificationCollection }
     * 
     */
    public CharacteristicQuantificationCollection getCharacteristicQuantificationCollection() {
        return characteristicQuantificationCollection;
    }

    /**
     * Sets the value of the characteristicQuantificationCollection property.
     * 
     * @param value
     *            allowed object is {@link CharacteristicQuantificationCollection }
     * 
     */
    public void setCharacteristicQuantificationCollection(CharacteristicQuantificationCollection value) {
        this.characteristicQuantificationCollection = value;
    }

    /**
     * Gets the value of the cagridId property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     * 
     * @param value
     *            allowed object is {@link BigInteger }
     * 
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the codeValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodeValue() {
        return codeValue;
    }

    /**
     * Sets the value of the codeValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodeValue(String value) {
        this.codeValue = value;
    }

    /**
     * Gets the value of the codeMeaning property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodeMeaning() {
        return codeMeaning;
    }

    /**
     * Sets the value of the codeMeaning property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodeMeaning(String value) {
        this.codeMeaning = value;
    }

    /**
     * Gets the value of the codingSchemeDesignator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    /**
     * Sets the value of the codingSchemeDesignator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodingSchemeDesignator(String value) {
        this.codingSchemeDesignator = value;
    }

    /**
     * Gets the value of the codingSchemeVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodingSchemeVersion() {
        return codingSchemeVersion;
    }

    /**
     * Sets the value of the codingSchemeVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodingSchemeVersion(String value) {
        this.codingSchemeVersion = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the annotatorConfidence property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getAnnotatorConfidence() {
        return annotatorConfidence;
    }

    /**
     * Sets the value of the annotatorConfidence property.
     * 
     * @param value
     *            allowed object is {@link Double }
     * 
     */
    public void setAnnotatorConfidence(Double value) {
        this.annotatorConfidence = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "characteristicQuantification" })
    public static class CharacteristicQuantificationCollection {

        // Entries may be subtypes such as Numerical or NonQuantifiable. They are written and read
        // back as those subtypes only if they are known to the context.
        @XmlElement(name = "CharacteristicQuantification")
        protected List<CharacteristicQuantification> characteristicQuantification;

        /**
         * Gets the value of the characteristicQuantification property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the characteristicQuantification property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getCharacteristicQuantification().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link CharacteristicQuantification }
         * 
         * 
         */
        public List<CharacteristicQuantification> getCharacteristicQuantification() {
            // Lazily created, so callers can add entries without first checking for null.
            if (characteristicQuantification == null) {
                characteristicQuantification = new ArrayList<CharacteristicQuantification>();
            }
            return this.characteristicQuantification;
        }

    }

}
