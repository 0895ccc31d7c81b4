package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stopEmergency complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="stopEmergency">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emergencyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="emergencyAlreadyNotified" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="text" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="emergencyId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stopEmergency", propOrder = {
        "emergencyName",
        "emergencyAlreadyNotified",
        "text",
        "emergencyId"
})
public class StopEmergency {

    // This type has the same fields as StartEmergency minus timeBeforeAutoCleanUp. The propOrder
    // sequence emergencyName, emergencyAlreadyNotified, text, emergencyId must stay in step with
    // the stopEmergency schema type.
    @XmlElement(required = true)
    protected String emergencyName;
    // Optional; null when the element is absent.
    protected String emergencyAlreadyNotified;
    // Required by the schema, but JAXB alone does not reject a missing text element; the field is
    // then null.
    @XmlElement(required = true)
    protected String text;
    // Optional; null when absent. Nothing in this class ties it to the emergencyId of a
    // StartEmergency.
    protected String emergencyId;

    /**
     * Gets the value of the emergencyName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmergencyName() {
        return emergencyName;
    }

    /**
     * Sets the value of the emergencyName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmergencyName(String value) {
        this.emergencyName = value;
    }

    /**
     * Gets the value of the emergencyAlreadyNotified property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmergencyAlreadyNotified() {
        return emergencyAlreadyNotified;
    }

    /**
     * Sets the value of the emergencyAlreadyNotified property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmergencyAlreadyNotified(String value) {
        this.emergencyAlreadyNotified = value;
    }

    /**
     * Gets the value of the text property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the emergencyId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmergencyId() {
        return emergencyId;
    }

    /**
     * Sets the value of the emergencyId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmergencyId(String value) {
        this.emergencyId = value;
    }

}
