package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Equipment complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Equipment"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}aim"&gt;
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *       &lt;attribute name="manufacturerName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="manufacturerModelName" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="softwareVersion" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Equipment")
public class Equipment {

    /**
     * Only cagridId and manufacturerName are required, and even those are not enforced without a
     * schema. Access is FIELD, so logic placed in the setters is not run when a document is read.
     */
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "manufacturerName", required = true)
    protected String manufacturerName;
    /**
     * Optional; null means absent, and the attribute is then left out on output.
     */
    @XmlAttribute(name = "manufacturerModelName")
    protected String manufacturerModelName;
    /**
     * Optional free text. No version format is imposed here.
     */
    @XmlAttribute(name = "softwareVersion")
    protected String softwareVersion;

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
     * Gets the value of the manufacturerName property.
     *
     * @return possible object is {@link String }
     */
    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * Sets the value of the manufacturerName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setManufacturerName(String value) {
        this.manufacturerName = value;
    }

    /**
     * Gets the value of the manufacturerModelName property.
     *
     * @return possible object is {@link String }
     */
    public String getManufacturerModelName() {
        return manufacturerModelName;
    }

    /**
     * Sets the value of the manufacturerModelName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setManufacturerModelName(String value) {
        this.manufacturerModelName = value;
    }

    /**
     * Gets the value of the softwareVersion property.
     *
     * @return possible object is {@link String }
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Sets the value of the softwareVersion property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSoftwareVersion(String value) {
        this.softwareVersion = value;
    }

}
