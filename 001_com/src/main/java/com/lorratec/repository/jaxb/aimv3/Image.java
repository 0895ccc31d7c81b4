package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for DICOM relevant data in an image series, such as UID level references to the zero frame of an image series -
 * and within consolidating the context and reference to such data, allow for inheritence in sub classes in managing,
 * persisting and annotating images from the series.
 *
 *
 * <p>Java class for Image complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Image"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="sopClassUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="sopInstanceUID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Image")
public class Image {

    /**
     * All three attributes are required by the schema but unenforced here. A null value is omitted
     * on output, and access is FIELD, so setters are bypassed on read.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    /**
     * The DICOM UIDs are kept as plain strings. Nothing here checks their format, length or
     * whether the class and instance UIDs match each other.
     */
    @XmlAttribute(name = "sopClassUID", required = true)
    protected String sopClassUID;
    @XmlAttribute(name = "sopInstanceUID", required = true)
    protected String sopInstanceUID;

    /**
     * Gets the value of the cagridId property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the sopClassUID property.
     *
     * @return possible object is {@link String }
     */
    public String getSopClassUID() {
        return sopClassUID;
    }

    /**
     * Sets the value of the sopClassUID property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSopClassUID(String value) {
        this.sopClassUID = value;
    }

    /**
     * Gets the value of the sopInstanceUID property.
     *
     * @return possible object is {@link String }
     */
    public String getSopInstanceUID() {
        return sopInstanceUID;
    }

    /**
     * Sets the value of the sopInstanceUID property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSopInstanceUID(String value) {
        this.sopInstanceUID = value;
    }

}
