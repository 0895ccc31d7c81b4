package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type specifies a screen shot of a user displayed image, volume or mosaic softcopy presentation state, i.e. the
 * result of a special preparation of image pixel data for presentation on a display device, which is not recoverable
 * from the combination of other information like window settings or transaction history. Examples for presentation
 * states are generated masks (MIP, MinIP), realtime calculations on pixel data (Spect-Data), mosaic stuff, etc.
 * 
 * <p>Java class for presentationStateType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="presentationStateType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="layout" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="viewport" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="focusPoint" type="{http://docs.oasis-open.org/imi/ns/SR}pointType"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "presentationStateType", propOrder = {
        "layout",
        "viewport",
        "focusPoint",
        "any"
})
public class PresentationStateType {

    // These fields are private, unlike in the other types here. FIELD access still binds them, but
    // subclasses must use the accessors. Elements are written in the order layout, viewport,
    // focusPoint, then the any element.
    @XmlElement(required = true)
    private String layout;
    @XmlElement(required = true)
    private String viewport;
    // The schema requires focusPoint even for non-geometric subspaces, so output for those still
    // has to carry a focusPoint element to match the schema.
    @XmlElement(required = true)
    private PointType focusPoint;
    // An element whose name the context knows as a root is unmarshalled into its class; any other
    // stays a DOM Element. This field holds every element, as the schema allows many.
    @XmlAnyElement(lax = true)
    private List<Object> any;

    /**
     * Gets the value of the layout property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLayout() {
        return layout;
    }

    /**
     * Sets the value of the layout property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setLayout(String value) {
        this.layout = value;
    }

    /**
     * Gets the value of the viewport property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getViewport() {
        return viewport;
    }

    /**
     * Sets the value of the viewport property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setViewport(String value) {
        this.viewport = value;
    }

    /**
     * Gets the value of the focusPoint on the images - not relevant for non-geometric subspaces.
     * 
     * @return possible object is {@link PointType }
     * 
     */
    public PointType getFocusPoint() {
        // This returns the stored PointType, so changes made through it alter this presentation
        // state.
        return focusPoint;
    }

    /**
     * Sets the value of the focusPoint property.
     * 
     * @param value allowed object is {@link PointType }
     * 
     */
    public void setFocusPoint(PointType value) {
        this.focusPoint = value;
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

}
