package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NonQuantifiable complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonQuantifiable")
public class NonQuantifiable extends CharacteristicQuantification {

    /**
     * These attributes are added to whatever CharacteristicQuantification itself maps. They repeat
     * the required coded triple used by the other coded types.
     */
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

}
