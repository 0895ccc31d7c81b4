package com.lorratec.repository.jaxb.aimv3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ImageAnnotation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageAnnotation", propOrder = { "segmentationCollection", "imageReferenceCollection", "geometricShapeCollection", "person",
        "textAnnotationCollection" })
@XmlRootElement(name = "ImageAnnotation")
public class ImageAnnotation extends Annotation {

    // Field access binds the fields themselves, so these getters and setters play no part in the
    // XML. With no @XmlElement name, the element is named after the field. Renaming this field
    // changes the XML, and the name in propOrder must change with it, because JAXB checks
    // propOrder against the field names when the context is built.
    protected SegmentationCollection segmentationCollection;
    // required only shapes the schema. JAXB does not reject a missing or null value here unless a
    // schema is set for validation.
    @XmlElement(required = true)
    protected ImageReferenceCollection imageReferenceCollection;
    // Optional, so a null value leaves the element out. Elements inherited from Annotation are
    // written before the ones in this propOrder.
    protected GeometricShapeCollection geometricShapeCollection;
    // Inside this class, Person names the nested wrapper declared below, which hides the top-level
    // Person of this package. The XML therefore nests a person element holding a Person element.
    @XmlElement(required = true)
    protected Person person;
    // Optional like geometricShapeCollection: when null, no textAnnotationCollection element is
    // written.
    protected TextAnnotationCollection textAnnotationCollection;

    /**
     * Gets the value of the segmentationCollection property.
     * 
     * @return possible object is {@link SegmentationCollection }
     * 
     */
    public SegmentationCollection getSegmentationCollection() {
        return segmentationCollection;
    }

    /**
     * Sets the value of the segmentationCollection property.
     * 
     * @param value
     *            allowed object is {@link SegmentationCollection }
     * 
     */
    public void setSegmentationCollection(SegmentationCollection value) {
        // Setting null drops the whole segmentationCollection element on marshal, not just its
        // entries.
        this.segmentationCollection = value;
    }

    /**
     * Gets the value of the imageReferenceCollection property.
     * 
     * @return possible object is {@link ImageReferenceCollection }
     * 
     */
    public ImageReferenceCollection getImageReferenceCollection() {
        return imageReferenceCollection;
    }

    /**
     * Sets the value of the imageReferenceCollection property.
     * 
     * @param value
     *            allowed object is {@link ImageReferenceCollection }
     * 
     */
    public void setImageReferenceCollection(ImageReferenceCollection value) {
        this.imageReferenceCollection = value;
    }

    /**
     * Gets the value of the geometricShapeCollection property.
     * 
     * @return possible object is {@link GeometricShapeCollection }
     * 
     */
    public GeometricShapeCollection getGeometricShapeCollection() {
        return geometricShapeCollection;
    }

    /**
     * Sets the value of the geometricShapeCollection property.
     * 
     * @param value
     *            allowed object is {@link GeometricShapeCollection }
     * 
     */
    public void setGeometricShapeCollection(GeometricShapeCollection value) {
        this.geometricShapeCollection = value;
    }

    /**
     * Gets the value of the person property.
     * 
     * @return possible object is {@link Person }
     * 
     */
    public Person getPerson() {
        return person;
    }

    /**
     * Sets the value of the person property.
     * 
     * @param value
     *            allowed object is {@link Person }
     * 
     */
    public void setPerson(Person value) {
        this.person = value;
    }

    /**
     * Gets the value of the textAnnotationCollection property.
     * 
     * @return possible object is {@link TextAnnotationCollection }
     * 
     */
    public TextAnnotationCollection getTextAnnotationCollection() {
        return textAnnotationCollection;
    }

    /**
     * Sets the value of the textAnnotationCollection property.
     * 
     * @param value
     *            allowed object is {@link TextAnnotationCollection }
     * 
     */
    public void setTextAnnotationCollection(TextAnnotationCollection value) {
        this.textAnnotationCollection = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "geometricShape" })
    public static class GeometricShapeCollection {

        // Each entry is written as a GeometricShape element. A subtype such as MultiPoint keeps
        // its type on a round trip only if it is known to the context, and it is then marked with
        // xsi:type.
        @XmlElement(name = "GeometricShape")
        protected List<GeometricShape> geometricShape;

        /**
         * Gets the value of the geometricShape property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the geometricShape property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getGeometricShape().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link GeometricShape }
         * 
         * 
         */
        public List<GeometricShape> getGeometricShape() {
            // Never returns null, because the first call creates an empty list and JAXB fills that
            // same list. An empty list writes no GeometricShape elements, but the wrapper still
            // appears as an empty element while this wrapper object is set on the outer class.
            if (geometricShape == null) {
                geometricShape = new ArrayList<GeometricShape>();
            }
            return this.geometricShape;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "imageReference" })
    public static class ImageReferenceCollection {

        // required states that the schema expects at least one ImageReference. In memory the list
        // may still be empty, and marshalling then writes an empty wrapper.
        @XmlElement(name = "ImageReference", required = true)
        protected List<ImageReference> imageReference;

        /**
         * Gets the value of the imageReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the imageReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getImageReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link ImageReference }
         * 
         * 
         */
        public List<ImageReference> getImageReference() {
            // Same lazy creation as the other list getters: a new empty list on first call, so
            // callers can add without a null check.
            if (imageReference == null) {
                imageReference = new ArrayList<ImageReference>();
            }
            return this.imageReference;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "person" })
    public static class Person {

        // Fully qualified because the nested class name Person hides the top-level type here; a
        // bare Person would refer to this wrapper itself.
        @XmlElement(name = "Person", required = true)
        protected com.lorratec.repository.jaxb.aimv3.Person person;

        /**
         * Gets the value of the person property.
         * 
         * @return possible object is {@link com.lorratec.repository.jaxb.aimv3.Person }
         * 
         */
        public com.lorratec.repository.jaxb.aimv3.Person getPerson() {
            return person;
        }

        /**
         * Sets the value of the person property.
         * 
         * @param value
         *            allowed object is {@link com.lorratec.repository.jaxb.aimv3.Person }
         * 
         */
        public void setPerson(com.lorratec.repository.jaxb.aimv3.Person value) {
            this.person = value;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "segmentation" })
    public static class SegmentationCollection {

        // Optional entries, so the schema allows zero Segmentation elements.
        @XmlElement(name = "Segmentation")
        protected List<Segmentation> segmentation;

        /**
         * Gets the value of the segmentation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the segmentation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getSegmentation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Segmentation }
         * 
         * 
         */
        public List<Segmentation> getSegmentation() {
            // Calling this getter alone creates the list but adds no element to the output.
            if (segmentation == null) {
                segmentation = new ArrayList<Segmentation>();
            }
            return this.segmentation;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "textAnnotation" })
    public static class TextAnnotationCollection {

        // Optional entries; the element name TextAnnotation comes from the name given here, not
        // from the field.
        @XmlElement(name = "TextAnnotation")
        protected List<TextAnnotation> textAnnotation;

        /**
         * Gets the value of the textAnnotation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the textAnnotation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getTextAnnotation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link TextAnnotation }
         * 
         * 
         */
        public List<TextAnnotation> getTextAnnotation() {
            // Lazily created on first call; never null afterwards.
            if (textAnnotation == null) {
                textAnnotation = new ArrayList<TextAnnotation>();
            }
            return this.textAnnotation;
        }

    }

}
