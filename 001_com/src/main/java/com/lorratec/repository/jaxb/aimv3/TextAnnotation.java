/*
 * Binds a text label drawn on an image to XML: the label's content and font styling are
 * attributes, and its optional anchor shape sits in a nested multiPoint element. Reaching the
 * anchor takes two steps, since getMultiPoint returns the wrapper and the wrapper's getMultiPoint
 * returns the MultiPoint shape, so a reader must check both results for null. Only cagridId and
 * text are required by the schema. Every styling value is kept as a plain string and never parsed,
 * so a font size of "12" and one of "12pt" are stored alike.
 */
package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A text shown on the image, optionally anchored by a MultiPoint shape (its connector).
 *
 * <pre>
 * &lt;complexType name="TextAnnotation">
 *   &lt;sequence>
 *     &lt;element name="multiPoint" minOccurs="0">
 *       &lt;sequence>
 *         &lt;element name="MultiPoint" type="MultiPoint"/>
 *       &lt;/sequence>
 *     &lt;/element>
 *   &lt;/sequence>
 *   &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *   &lt;attribute name="font" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="fontColor" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="fontEffect" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="fontSize" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="fontStyle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="text" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="textJustify" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="fontOpacity" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextAnnotation", propOrder = { "multiPoint" })
public class TextAnnotation {

    // Carries no annotation, so field access maps it to an element named multiPoint, as listed in
    // propOrder; it is null when the optional element is absent.
    protected TextAnnotation.MultiPoint multiPoint;
    // BigInteger because xs:integer is unbounded.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "font")
    protected String font;
    @XmlAttribute(name = "fontColor")
    protected String fontColor;
    @XmlAttribute(name = "fontEffect")
    protected String fontEffect;
    @XmlAttribute(name = "fontSize")
    protected String fontSize;
    @XmlAttribute(name = "fontStyle")
    protected String fontStyle;
    // Required in the schema, though the setter accepts null like the others.
    @XmlAttribute(name = "text", required = true)
    protected String text;
    @XmlAttribute(name = "textJustify")
    protected String textJustify;
    @XmlAttribute(name = "fontOpacity")
    protected String fontOpacity;

    public TextAnnotation.MultiPoint getMultiPoint() {
        return multiPoint;
    }

    // Passing null drops the whole multiPoint element, anchor shape included, when the annotation
    // is written out.
    public void setMultiPoint(TextAnnotation.MultiPoint value) {
        this.multiPoint = value;
    }

    public BigInteger getCagridId() {
        return cagridId;
    }

    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String value) {
        this.font = value;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String value) {
        this.fontColor = value;
    }

    public String getFontEffect() {
        return fontEffect;
    }

    public void setFontEffect(String value) {
        this.fontEffect = value;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String value) {
        this.fontSize = value;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String value) {
        this.fontStyle = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getTextJustify() {
        return textJustify;
    }

    public void setTextJustify(String value) {
        this.textJustify = value;
    }

    public String getFontOpacity() {
        return fontOpacity;
    }

    public void setFontOpacity(String value) {
        this.fontOpacity = value;
    }

    /**
     * Wrapper element around the MultiPoint shape. Inside this class, MultiPoint names this
     * wrapper, so the shape type is written fully qualified.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "multiPoint" })
    public static class MultiPoint {

        // Nests a MultiPoint element inside the multiPoint element: the outer name comes from the
        // enclosing field, the inner one from this annotation, and within the wrapper the shape is
        // required.
        @XmlElement(name = "MultiPoint", required = true)
        protected com.lorratec.repository.jaxb.aimv3.MultiPoint multiPoint;

        // Returns the shape itself, or null if the wrapper was built without one.
        public com.lorratec.repository.jaxb.aimv3.MultiPoint getMultiPoint() {
            return multiPoint;
        }

        public void setMultiPoint(com.lorratec.repository.jaxb.aimv3.MultiPoint value) {
            this.multiPoint = value;
        }

    }

}
