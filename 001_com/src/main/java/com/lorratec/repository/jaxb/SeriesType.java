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
 * The series level contains the data about the image series exported or added to the report. All images of a series
 * should be synchronized, i.e. they share an equal spatial resolution and are in maximum 2 planes in case of
 * axial,sagittal or coronar images (or MPR images) or in maximum 3 orthogonal planes in case of volume images. But this
 * is not subject to this specification.
 * 
 * <p>Java class for seriesType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="seriesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="instanceUID" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="elID" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="voxelSpacing" type="{http://docs.oasis-open.org/imi/ns/SR}voxelSpacingType" minOccurs="0"/>
 *         &lt;element name="calibrated" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="study" type="{http://docs.oasis-open.org/imi/ns/SR}studyType"/>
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
@XmlType(name = "seriesType", propOrder = {
        "instanceUID",
        "elID",
        "description",
        "voxelSpacing",
        "calibrated",
        "study",
        "any"
})
public class SeriesType {

    // Elements are written in the order instanceUID, elID, description, voxelSpacing, calibrated,
    // study, then the any element. description and voxelSpacing carry no annotation but are still
    // bound as optional elements, and they are left out when null.
    @XmlElement(required = true)
    protected String instanceUID;
    @XmlElement(required = true)
    protected String elID;
    protected String description;
    protected VoxelSpacingType voxelSpacing;
    // Because the field is primitive, calibrated cannot be absent. A missing element reads as
    // false, and marshalling always writes the element, so output never shows the missing case
    // described on isCalibrated. defaultValue equals the Java default, false.
    @XmlElement(defaultValue = "false")
    protected boolean calibrated;
    // Marshalling a series writes the whole study nested inside it, and the patient inside that. A
    // null study is not rejected unless schema validation is enabled.
    @XmlElement(required = true)
    protected StudyType study;
    // An element known to the context as a root becomes an instance of its class; any other stays
    // a DOM Element. This field holds every element, as the schema allows many.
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
     * Gets the value of the elID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getElID() {
        return elID;
    }

    /**
     * Sets the value of the elID property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setElID(String value) {
        this.elID = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the voxelSpacing property.
     * 
     * @return possible object is {@link VoxelSpacingType }
     * 
     */
    public VoxelSpacingType getVoxelSpacing() {
        return voxelSpacing;
    }

    /**
     * Sets the value of the voxelSpacing property.
     * 
     * @param value allowed object is {@link VoxelSpacingType }
     * 
     */
    public void setVoxelSpacing(VoxelSpacingType value) {
        this.voxelSpacing = value;
    }

    /**
     * Gets the value of the calibrated property that denotes whether the voxel spacings were confirmed by the verifying
     * physician or not. If the calibrated field is missing, this voxel spacing was not given by the physician, but e.g.
     * derived from the file format by the retrieving program.
     * 
     */
    public boolean isCalibrated() {
        // false covers both an explicit false and an input with no calibrated element at all.
        return calibrated;
    }

    /**
     * Sets the value of the calibrated property.
     * 
     */
    public void setCalibrated(boolean value) {
        this.calibrated = value;
    }

    /**
     * Gets the value of the study property.
     * 
     * @return possible object is {@link StudyType }
     * 
     */
    public StudyType getStudy() {
        // This returns the stored StudyType, so edits made through it change this series.
        return study;
    }

    /**
     * Sets the value of the study property.
     * 
     * @param value allowed object is {@link StudyType }
     * 
     */
    public void setStudy(StudyType value) {
        this.study = value;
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
