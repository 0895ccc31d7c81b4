package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for startEmergency complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="startEmergency">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emergencyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="emergencyAlreadyNotified" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="timeBeforeAutoCleanUp">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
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
@XmlType(name = "startEmergency", propOrder = {
        "emergencyName",
        "emergencyAlreadyNotified",
        "timeBeforeAutoCleanUp",
        "text",
        "emergencyId"
})
public class StartEmergency {

    // propOrder fixes the output order: emergencyName, emergencyAlreadyNotified,
    // timeBeforeAutoCleanUp, text, emergencyId. Reordering the list breaks schema-valid output.
    @XmlElement(required = true)
    protected String emergencyName;
    // emergencyAlreadyNotified and emergencyId are optional and stay null when absent. The other
    // fields are required by the schema, but JAXB alone does not reject their absence.
    protected String emergencyAlreadyNotified;
    // Unlike StopEmergency, this type carries an auto clean-up delay, and its value is meaningful
    // only together with its unit.
    @XmlElement(required = true)
    protected TimeBeforeAutoCleanUp timeBeforeAutoCleanUp;
    @XmlElement(required = true)
    protected String text;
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
     * Gets the value of the timeBeforeAutoCleanUp property.
     *
     * @return
     *     possible object is
     *     {@link TimeBeforeAutoCleanUp }
     *
     */
    public TimeBeforeAutoCleanUp getTimeBeforeAutoCleanUp() {
        return timeBeforeAutoCleanUp;
    }

    /**
     * Sets the value of the timeBeforeAutoCleanUp property.
     *
     * @param value
     *     allowed object is
     *     {@link TimeBeforeAutoCleanUp }
     *
     */
    public void setTimeBeforeAutoCleanUp(TimeBeforeAutoCleanUp value) {
        this.timeBeforeAutoCleanUp = value;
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


    /**
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="unit" use="required" type="{}unitTimeRestriction" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "value"
    })
    public static class TimeBeforeAutoCleanUp {

        // The element text is bound to an int even though the schema names a string base, so only
        // integer text fits. <timeBeforeAutoCleanUp unit="h">2</timeBeforeAutoCleanUp> gives value
        // 2 with unit H.
        @XmlValue
        protected int value;
        // unit is an attribute limited to the literals min, h, sec and day of UnitTimeRestriction;
        // any other literal has no matching constant.
        @XmlAttribute(name = "unit", required = true)
        protected UnitTimeRestriction unit;

        /**
         * Gets the value of the value property.
         *
         */
        public int getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         */
        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Gets the value of the unit property.
         *
         * @return
         *     possible object is
         *     {@link UnitTimeRestriction }
         *
         */
        public UnitTimeRestriction getUnit() {
            return unit;
        }

        /**
         * Sets the value of the unit property.
         *
         * @param value
         *     allowed object is
         *     {@link UnitTimeRestriction }
         *
         */
        public void setUnit(UnitTimeRestriction value) {
            this.unit = value;
        }

    }

}
