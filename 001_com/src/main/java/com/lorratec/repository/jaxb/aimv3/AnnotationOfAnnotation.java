package com.lorratec.repository.jaxb.aimv3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AnnotationOfAnnotation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AnnotationOfAnnotation">
 *   &lt;complexContent>
 *     &lt;extension base="{}Annotation">
 *       &lt;sequence>
 *         &lt;element name="referencedAnnotationCollection">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}ReferencedAnnotation" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnnotationOfAnnotation", propOrder = {
    "referencedAnnotationCollection"
})
public class AnnotationOfAnnotation
    extends Annotation
{

    // This element is required, but a null field is accepted and simply omitted. It is written
    // after all elements inherited from Annotation.
    @XmlElement(required = true)
    protected ReferencedAnnotationCollection referencedAnnotationCollection;

    /**
     * Gets the value of the referencedAnnotationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link ReferencedAnnotationCollection }
     *     
     */
    public ReferencedAnnotationCollection getReferencedAnnotationCollection() {
        // This may return null. The references themselves are in
        // getReferencedAnnotationCollection().getReferencedAnnotation().
        return referencedAnnotationCollection;
    }

    /**
     * Sets the value of the referencedAnnotationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferencedAnnotationCollection }
     *     
     */
    public void setReferencedAnnotationCollection(ReferencedAnnotationCollection value) {
        this.referencedAnnotationCollection = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}ReferencedAnnotation" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "referencedAnnotation"
    })
    public static class ReferencedAnnotationCollection {

        // The schema demands at least one ReferencedAnnotation. An empty list is still accepted
        // here and written as an empty wrapper element.
        @XmlElement(name = "ReferencedAnnotation", required = true)
        protected List<ReferencedAnnotation> referencedAnnotation;

        /**
         * Gets the value of the referencedAnnotation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the referencedAnnotation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getReferencedAnnotation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ReferencedAnnotation }
         * 
         * 
         */
        public List<ReferencedAnnotation> getReferencedAnnotation() {
            // The list is created lazily, so the getter never returns null. The returned live list
            // is the only way to add references.
            if (referencedAnnotation == null) {
                referencedAnnotation = new ArrayList<ReferencedAnnotation>();
            }
            return this.referencedAnnotation;
        }

    }

}
