package com.lorratec.watchdog.rules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for actions complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="actions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}startEmergency" minOccurs="0"/>
 *         &lt;element ref="{}stopEmergency" minOccurs="0"/>
 *         &lt;element ref="{}updateEntity" minOccurs="0"/>
 *         &lt;element name="deleteEvents" type="{}empty" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "actions", propOrder = {
        "startEmergency",
        "stopEmergency",
        "updateEntity",
        "deleteEvents"
})
public class Actions {

    // All four actions are optional and independent, so one conditional action may start, stop and
    // update at once; absent ones are null. Marshalling writes them in propOrder order, which must
    // match the schema's sequence for the output to validate.
    protected StartEmergency startEmergency;
    protected StopEmergency stopEmergency;
    protected UpdateEntity updateEntity;
    // deleteEvents carries no data. An empty <deleteEvents/> element unmarshals to a non-null
    // Empty and absence leaves null, so non-null is the only signal.
    protected Empty deleteEvents;

    /**
     * Gets the value of the startEmergency property.
     *
     * @return
     *     possible object is
     *     {@link StartEmergency }
     *
     */
    public StartEmergency getStartEmergency() {
        return startEmergency;
    }

    /**
     * Sets the value of the startEmergency property.
     *
     * @param value
     *     allowed object is
     *     {@link StartEmergency }
     *
     */
    public void setStartEmergency(StartEmergency value) {
        this.startEmergency = value;
    }

    /**
     * Gets the value of the stopEmergency property.
     *
     * @return
     *     possible object is
     *     {@link StopEmergency }
     *
     */
    public StopEmergency getStopEmergency() {
        return stopEmergency;
    }

    /**
     * Sets the value of the stopEmergency property.
     *
     * @param value
     *     allowed object is
     *     {@link StopEmergency }
     *
     */
    public void setStopEmergency(StopEmergency value) {
        this.stopEmergency = value;
    }

    /**
     * Gets the value of the updateEntity property.
     *
     * @return
     *     possible object is
     *     {@link UpdateEntity }
     *
     */
    public UpdateEntity getUpdateEntity() {
        return updateEntity;
    }

    /**
     * Sets the value of the updateEntity property.
     *
     * @param value
     *     allowed object is
     *     {@link UpdateEntity }
     *
     */
    public void setUpdateEntity(UpdateEntity value) {
        this.updateEntity = value;
    }

    /**
     * Gets the value of the deleteEvents property.
     *
     * @return
     *     possible object is
     *     {@link Empty }
     *
     */
    public Empty getDeleteEvents() {
        return deleteEvents;
    }

    /**
     * Sets the value of the deleteEvents property.
     *
     * @param value
     *     allowed object is
     *     {@link Empty }
     *
     */
    public void setDeleteEvents(Empty value) {
        this.deleteEvents = value;
    }

}
