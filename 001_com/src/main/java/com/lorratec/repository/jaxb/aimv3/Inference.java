package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Inference complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Inference")
public class Inference {

    /**
     * All data is carried in attributes, so the type has no elements and needs no propOrder.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    /**
     * Optional; a null value leaves the attribute out.
     */
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    /**
     * A Double wrapper, so null means absent. No range is checked on the value.
     */
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;
    /**
     * A primitive boolean cannot be null and starts as false. It is therefore always written, and
     * a document without the attribute reads back as false, the same as an explicit false.
     */
    @XmlAttribute(name = "imageEvidence", required = true)
    protected boolean imageEvidence;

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
     * Gets the value of the imageEvidence property.
     * 
     */
    public boolean isImageEvidence() {
        // Named isImageEvidence because the property is a primitive boolean.
        return imageEvidence;
    }

    /**
     * Sets the value of the imageEvidence property.
     * 
     */
    public void setImageEvidence(boolean value) {
        this.imageEvidence = value;
    }

}
