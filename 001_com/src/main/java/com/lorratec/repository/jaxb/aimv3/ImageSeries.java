package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ImageSeries complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageSeries", propOrder = { "imageCollection" })
public class ImageSeries {

    // Wrapper object for the Image list. Required shapes the schema only; without schema
    // validation a null value is simply left out.
    @XmlElement(required = true)
    protected ImageCollection imageCollection;
    // Attributes are not listed in propOrder, which orders elements only, so adding an attribute
    // field needs no propOrder change.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    // Kept as a plain String; this class does not check its format.
    @XmlAttribute(name = "instanceUID", required = true)
    protected String instanceUID;

    /**
     * Gets the value of the imageCollection property.
     * 
     * @return possible object is {@link ImageCollection }
     * 
     */
    public ImageCollection getImageCollection() {
        return imageCollection;
    }

    /**
     * Sets the value of the imageCollection property.
     * 
     * @param value
     *            allowed object is {@link ImageCollection }
     * 
     */
    public void setImageCollection(ImageCollection value) {
        this.imageCollection = value;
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
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "image" })
    public static class ImageCollection {

        // The schema expects at least one Image, but nothing here stops the list from being empty.
        @XmlElement(name = "Image", required = true)
        protected List<Image> image;

        /**
         * Gets the value of the image property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the image property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getImage().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Image }
         * 
         * 
         */
        public List<Image> getImage() {
            // The first call creates the list. Until then the field stays null, and JAXB fills it
            // on unmarshal.
            if (image == null) {
                image = new ArrayList<Image>();
            }
            return this.image;
        }

    }

}
