package com.lorratec.repository.jaxb.aimv3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class encapsulates the UID level reference to a DICOM image. Often a plugin architecture will support resolving the
 * actual DICOM image linked by this information.
 *
 *
 * <p>Java class for DICOMImageReference complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DICOMImageReference"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}imageReference"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ImageStudy"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="ImageStudy" type="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}imageStudy"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="PresentationStateCollection" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="PresentationState" type="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}presentationState" maxOccurs="unbounded" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DICOMImageReference", propOrder = {
    "imageStudy",
    "presentationStateCollection"
})
public class DICOMImageReference extends ImageReference {

    // The field type is the nested wrapper class below, not the top-level ImageStudy, so the XML
    // has an ImageStudy element wrapping another ImageStudy element. The element is required, yet
    // a null field just drops it. Elements listed in propOrder are written after those inherited
    // from ImageReference.
    @XmlElement(required = true)
    protected ImageStudy imageStudy;
    // Optional. Null omits the collection element entirely, while an empty
    // PresentationStateCollection writes an empty element; the schema allows both.
    protected PresentationStateCollection presentationStateCollection;

    /**
     * Gets the value of the imageStudy property.
     *
     * @return possible object is {@link ImageStudy }
     */
    public ImageStudy getImageStudy() {
        return imageStudy;
    }

    /**
     * Sets the value of the imageStudy property.
     *
     * @param value allowed object is {@link ImageStudy }
     */
    public void setImageStudy(ImageStudy value) {
        this.imageStudy = value;
    }

    /**
     * Gets the value of the presentationStateCollection property.
     *
     * @return possible object is {@link PresentationStateCollection }
     */
    public PresentationStateCollection getPresentationStateCollection() {
        return presentationStateCollection;
    }

    /**
     * Sets the value of the presentationStateCollection property.
     *
     * @param value allowed object is {@link PresentationStateCollection }
     */
    public void setPresentationStateCollection(PresentationStateCollection value) {
        this.presentationStateCollection = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="ImageStudy" type="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}imageStudy"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "imageStudy"
    })
    public static class ImageStudy {

        // Fully qualified because inside this file the nested class ImageStudy shadows the
        // top-level type of the same name. The simple name here would refer to the wrapper itself.
        @XmlElement(name = "ImageStudy", required = true)
        protected com.lorratec.repository.jaxb.aimv3.ImageStudy imageStudy;

        /**
         * Gets the value of the imageStudy property.
         *
         * @return possible object is {@link com.lorratec.repository.jaxb.aimv3.ImageStudy }
         */
        public com.lorratec.repository.jaxb.aimv3.ImageStudy getImageStudy() {
            return imageStudy;
        }

        /**
         * Sets the value of the imageStudy property.
         *
         * @param value allowed object is {@link com.lorratec.repository.jaxb.aimv3.ImageStudy }
         */
        public void setImageStudy(com.lorratec.repository.jaxb.aimv3.ImageStudy value) {
            this.imageStudy = value;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="PresentationState" type="{gme://caCORE.caCORE/3.2/gov.nih.nci.AIM}presentationState" maxOccurs="unbounded" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "presentationState"
    })
    public static class PresentationStateCollection {

        // PresentationState has minOccurs 0, so an empty list is valid and marshals as an empty
        // wrapper element.
        @XmlElement(name = "PresentationState")
        protected List<PresentationState> presentationState;

        /**
         * Gets the value of the presentationState property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
         * presentationState property.
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPresentationState().add(newItem);
         * </pre>
         * <p>
         * Objects of the following type(s) are allowed in the list {@link PresentationState }
         */
        public List<PresentationState> getPresentationState() {
            // Lazily created and never null. Items are added through the returned list, since
            // there is no setter.
            if (presentationState == null) {
                presentationState = new ArrayList<PresentationState>();
            }
            return this.presentationState;
        }

    }

}
