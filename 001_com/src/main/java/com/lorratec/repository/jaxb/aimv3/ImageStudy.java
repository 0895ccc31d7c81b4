package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for ImageStudy complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageStudy", propOrder = { "imageSeries" })
public class ImageStudy {

    // This is the nested ImageStudy.ImageSeries wrapper declared below, not the top-level
    // ImageSeries, because the nested name hides it. The XML therefore nests an imageSeries
    // element holding an ImageSeries element.
    @XmlElement(required = true)
    protected ImageSeries imageSeries;
    // BigInteger, so any length of integer fits without overflow.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "instanceUID", required = true)
    protected String instanceUID;
    // Mapped to xsd:dateTime, so the written value takes whatever date, time and zone fields the
    // calendar has set.
    @XmlAttribute(name = "startDate", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    // startTime is a separate plain String. It is neither parsed nor kept in step with startDate.
    @XmlAttribute(name = "startTime", required = true)
    protected String startTime;

    /**
     * Gets the value of the imageSeries property.
     * 
     * @return possible object is {@link ImageSeries }
     * 
     */
    public ImageSeries getImageSeries() {
        return imageSeries;
    }

    /**
     * Sets the value of the imageSeries property.
     * 
     * @param value
     *            allowed object is {@link ImageSeries }
     * 
     */
    public void setImageSeries(ImageSeries value) {
        this.imageSeries = value;
    }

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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstanceUID(String value) {
        this.instanceUID = value;
    }

    /**
     * Gets the value of the startDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartTime(String value) {
        this.startTime = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "imageSeries" })
    public static class ImageSeries {

        // Fully qualified because the nested name ImageSeries hides the top-level type inside
        // ImageStudy.
        @XmlElement(name = "ImageSeries", required = true)
        protected com.lorratec.repository.jaxb.aimv3.ImageSeries imageSeries;

        /**
         * Gets the value of the imageSeries property.
         * 
         * @return possible object is {@link com.lorratec.repository.jaxb.aimv3.ImageSeries }
         * 
         */
        public com.lorratec.repository.jaxb.aimv3.ImageSeries getImageSeries() {
            return imageSeries;
        }

        /**
         * Sets the value of the imageSeries property.
         * 
         * @param value
         *            allowed object is {@link com.lorratec.repository.jaxb.aimv3.ImageSeries }
         * 
         */
        public void setImageSeries(com.lorratec.repository.jaxb.aimv3.ImageSeries value) {
            this.imageSeries = value;
        }

    }

}
