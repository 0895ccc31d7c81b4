package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * If the image reference is a web url, use this class to represent the web image
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebImageReference")
public class WebImageReference
    extends ImageReference
{

    /**
     * The AIM v3 image conversion turns only DICOM image references into images, so web references
     * and this URI produce no model image there.
     */
    @XmlAttribute(name = "uri", required = true)
    protected String uri;

    /**
     * Gets the value of the uri property.
     * 
     @return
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
     @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUri(String value) {
        this.uri = value;
    }

}
