package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about a study which was observed by a report.
 * 
 * <p>Java class for studyType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="studyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="instanceUID" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="patient" type="{http://docs.oasis-open.org/imi/ns/SR}patientType"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studyType", propOrder = {
        "instanceUID",
        "patient",
        "any"
})
public class StudyType {

    // Elements are written as instanceUID, patient, then the any element. uri and id are
    // attributes and stay out of propOrder. required affects only a generated schema, and nulls
    // pass at runtime unless validation is enabled.
    @XmlElement(required = true)
    protected String instanceUID;
    // The patient is written in full inside each study. A PatientType shared by several studies is
    // therefore repeated once per study, because nothing is written as a reference.
    @XmlElement(required = true)
    protected PatientType patient;
    // Lax binding turns an element known to the context as a root into its class; any other
    // element stays a DOM Element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @XmlAttribute(name = "uri")
    protected String uri;
    // Without XmlID this is a plain string attribute, and uniqueness is not checked.
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Gets the value of the instanceUID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstanceUID() {
        return instanceUID;
    }

    /**
     * Sets the value of the instanceUID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setInstanceUID(String value) {
        this.instanceUID = value;
    }

    /**
     * Gets the value of the patient property.
     * 
     * @return possible object is {@link PatientType }
     * 
     */
    public PatientType getPatient() {
        // This returns the stored PatientType itself, not a copy.
        return patient;
    }

    /**
     * Sets the value of the patient property.
     * 
     * @param value allowed object is {@link PatientType }
     * 
     */
    public void setPatient(PatientType value) {
        this.patient = value;
    }

    /**
     * Gets the value of the any property. Vendor specific data.
     * 
     * @return the live list of the elements
     * 
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value allowed object is {@link List }
     * 
     */
    public void setAny(List<Object> value) {
        this.any = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

}
