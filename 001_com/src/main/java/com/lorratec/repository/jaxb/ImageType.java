package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for imageType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="imageType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="sopInstanceUID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="imageOrientation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="imagePosition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="annotated" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true"/>
 *         <element name="patientAxes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="voxelResliceAxes" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element ref="pixelSpacing" minOccurs="0"/>
 *         <element name="calibrated" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         <element ref="series"/>
 *         <any/>
 *       </sequence>
 *       <attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imageType", propOrder = {
    "sopInstanceUID",
    "imageOrientation",
    "imagePosition",
    "annotated",
    "patientAxes",
    "voxelResliceAxes",
    "pixelSpacing",
    "calibrated",
    "series",
    "any"
})
@XmlSeeAlso({
    // Lets JAXB resolve an xsi:type of echoImageType to EchoImageType when an image is read
    // through this base type.
    EchoImageType.class
})
public class ImageType {

    // sopInstanceUID, imageOrientation and series are required by the schema. JAXB checks that
    // only under schema validation, so a null value is just left out of the output.
    @XmlElement(required = true)
    protected String sopInstanceUID;
    @XmlElement(required = true)
    protected String imageOrientation;
    // imagePosition, patientAxes, voxelResliceAxes and pixelSpacing are optional; null means the
    // element is not written.
    protected String imagePosition;
    // A new ImageType has annotated false, because a Java boolean field starts false. The schema
    // default of true applies only when JAXB reads an empty annotated element. Being primitive,
    // the field is always written, so an unset instance outputs annotated as false.
    @XmlElement(defaultValue = "true")
    protected boolean annotated;
    protected String patientAxes;
    protected String voxelResliceAxes;
    protected PixelSpacingType pixelSpacing;
    // Primitive like annotated, so it is always written. Here the Java starting value false
    // matches the schema default.
    @XmlElement(defaultValue = "false")
    protected boolean calibrated;
    // Each image carries its own series element. In this class, nothing ties it to the series held
    // by an enclosing Annotation.
    @XmlElement(required = true)
    protected SeriesType series;
    // Single trailing wildcard slot after series. With lax, an element matching a known root
    // element becomes its bound object; anything else stays a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // uri and id are attributes; a null value leaves the attribute out.
    @XmlAttribute(name = "uri")
    protected String uri;
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Gets the value of the sopInstanceUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSopInstanceUID() {
        return sopInstanceUID;
    }

    /**
     * Sets the value of the sopInstanceUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSopInstanceUID(String value) {
        this.sopInstanceUID = value;
    }

    /**
     * Gets the value of the imageOrientation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImageOrientation() {
        return imageOrientation;
    }

    /**
     * Sets the value of the imageOrientation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImageOrientation(String value) {
        this.imageOrientation = value;
    }

    /**
     * Gets the value of the imagePosition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImagePosition() {
        return imagePosition;
    }

    /**
     * Sets the value of the imagePosition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImagePosition(String value) {
        this.imagePosition = value;
    }

    /**
     * Gets the value of the annotated property.
     * 
     */
    public boolean isAnnotated() {
        return annotated;
    }

    /**
     * Sets the value of the annotated property.
     * 
     */
    public void setAnnotated(boolean value) {
        this.annotated = value;
    }

    /**
     * Gets the value of the patientAxes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatientAxes() {
        return patientAxes;
    }

    /**
     * Sets the value of the patientAxes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatientAxes(String value) {
        this.patientAxes = value;
    }

    /**
     * Gets the value of the voxelResliceAxes property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVoxelResliceAxes() {
        return voxelResliceAxes;
    }

    /**
     * Sets the value of the voxelResliceAxes property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVoxelResliceAxes(String value) {
        this.voxelResliceAxes = value;
    }

    /**
     * Gets the value of the pixelSpacing property.
     * 
     * @return
     *     possible object is
     *     {@link PixelSpacingType }
     *     
     */
    public PixelSpacingType getPixelSpacing() {
        return pixelSpacing;
    }

    /**
     * Sets the value of the pixelSpacing property.
     * 
     * @param value
     *     allowed object is
     *     {@link PixelSpacingType }
     *     
     */
    public void setPixelSpacing(PixelSpacingType value) {
        this.pixelSpacing = value;
    }

    /**
     * Gets the value of the calibrated property.
     * 
     */
    public boolean isCalibrated() {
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
     * Gets the value of the series property.
     * 
     * @return
     *     possible object is
     *     {@link SeriesType }
     *     
     */
    public SeriesType getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesType }
     *     
     */
    public void setSeries(SeriesType value) {
        this.series = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        this.any = value;
    }

    /**
     * Gets the value of the uri property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
