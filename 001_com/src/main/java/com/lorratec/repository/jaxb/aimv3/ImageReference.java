package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ImageReference complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageReference")
@XmlSeeAlso( { WebImageReference.class, DICOMImageReference.class })
public abstract class ImageReference {

    // ImageReference is abstract, so an element of this type must carry xsi:type naming
    // WebImageReference or DICOMImageReference, the subtypes listed in @XmlSeeAlso. Both inherit
    // this attribute. BigInteger holds any length of integer without overflow.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;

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

}
