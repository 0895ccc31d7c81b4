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
 * Java class for ImagingObservation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImagingObservation", propOrder = { "imagingObservationCharacteristicCollection", "referencedGeometricShape" })
public class ImagingObservation {

    // Both elements are optional, and null leaves them out. Their element names are the field
    // names, which must match propOrder.
    protected ImagingObservationCharacteristicCollection imagingObservationCharacteristicCollection;
    // The field type is the nested wrapper declared below, which hides the top-level
    // ReferencedGeometricShape. The XML is therefore two levels deep.
    protected ReferencedGeometricShape referencedGeometricShape;
    // required here is a schema rule only; JAXB does not reject a null value without validation.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    // codeValue, codeMeaning and codingSchemeDesignator are all required, but nothing in this
    // class checks that they belong together.
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    // Optional; a null value leaves the attribute out.
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    @XmlAttribute(name = "comment")
    protected String comment;
    // A Double wrapper, so null means the attribute is absent. No range is checked on the value.
    @XmlAttribute(name = "annotatorConfidence")
    protected Double annotatorConfidence;
    // A Boolean wrapper with three states: null leaves the attribute out, and true or false writes
    // it. The getter is named isIsPresent following the JAXB naming for this property. With field
    // access, renaming the getter does not change the XML.
    @XmlAttribute(name = "isPresent")
    protected Boolean isPresent;
    // label is required in the schema only, like the other required attributes.
    @XmlAttribute(name = "label", required = true)
    protected String label;

    /**
     * Gets the value of the imagingObservationCharacteristicCollection property.
     * 
     * @return possible object is {@link ImagingObservationCharacteristicCollection }
     * 
     */
    public ImagingObservationCharacteristicCollection getImagingObservationCharacteristicCollection() {
        return imagingObservationCharacteristicCollection;
    }

    /**
     * Sets the value of the imagingObservationCharacteristicCollection property.
     * 
     * @param value
     *            allowed object is {@link ImagingObservationCharacteristicCollection }
     * 
     */
    public void setImagingObservationCharacteristicCollection(ImagingObservationCharacteristicCollection value) {
        this.imagingObservationCharacteristicCollection = value;
    }

    /**
     * Gets the value of the referencedGeometricShape property.
     * 
     * @return possible object is {@link ReferencedGeometricShape }
     * 
     */
    public ReferencedGeometricShape getReferencedGeometricShape() {
        return referencedGeometricShape;
    }

    /**
     * Sets the value of the referencedGeometricShape property.
     * 
     * @param value
     *            allowed object is {@link ReferencedGeometricShape }
     * 
     */
    public void setReferencedGeometricShape(ReferencedGeometricShape value) {
        this.referencedGeometricShape = value;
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
     * Gets the value of the codeValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodeValue() {
        return codeValue;
    }

    /**
     * Sets the value of the codeValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodeValue(String value) {
        this.codeValue = value;
    }

    /**
     * Gets the value of the codeMeaning property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodeMeaning() {
        return codeMeaning;
    }

    /**
     * Sets the value of the codeMeaning property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodeMeaning(String value) {
        this.codeMeaning = value;
    }

    /**
     * Gets the value of the codingSchemeDesignator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    /**
     * Sets the value of the codingSchemeDesignator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodingSchemeDesignator(String value) {
        this.codingSchemeDesignator = value;
    }

    /**
     * Gets the value of the codingSchemeVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodingSchemeVersion() {
        return codingSchemeVersion;
    }

    /**
     * Sets the value of the codingSchemeVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCodingSchemeVersion(String value) {
        this.codingSchemeVersion = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the annotatorConfidence property.
     * 
     * @return possible object is {@link Double }
     * 
     */
    public Double getAnnotatorConfidence() {
        return annotatorConfidence;
    }

    /**
     * Sets the value of the annotatorConfidence property.
     * 
     * @param value
     *            allowed object is {@link Double }
     * 
     */
    public void setAnnotatorConfidence(Double value) {
        this.annotatorConfidence = value;
    }

    /**
     * Gets the value of the isPresent property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isIsPresent() {
        return isPresent;
    }

    /**
     * Sets the value of the isPresent property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setIsPresent(Boolean value) {
        this.isPresent = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "imagingObservationCharacteristic" })
    public static class ImagingObservationCharacteristicCollection {

        // Optional entries, so zero ImagingObservationCharacteristic elements are allowed.
        @XmlElement(name = "ImagingObservationCharacteristic")
        protected List<ImagingObservationCharacteristic> imagingObservationCharacteristic;

        /**
         * Gets the value of the imagingObservationCharacteristic property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
         * why there is not a <CODE>set</CODE> method for the imagingObservationCharacteristic property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getImagingObservationCharacteristic().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link ImagingObservationCharacteristic }
         * 
         * 
         */
        public List<ImagingObservationCharacteristic> getImagingObservationCharacteristic() {
            // Created on first call, so the getter never returns null.
            if (imagingObservationCharacteristic == null) {
                imagingObservationCharacteristic = new ArrayList<ImagingObservationCharacteristic>();
            }
            return this.imagingObservationCharacteristic;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "referencedGeometricShape" })
    public static class ReferencedGeometricShape {

        // Fully qualified because the nested class name hides the top-level
        // ReferencedGeometricShape here.
        @XmlElement(name = "ReferencedGeometricShape")
        protected com.lorratec.repository.jaxb.aimv3.ReferencedGeometricShape referencedGeometricShape;

        /**
         * Gets the value of the referencedGeometricShape property.
         * 
         * @return possible object is {@link com.lorratec.repository.jaxb.aimv3.ReferencedGeometricShape }
         * 
         */
        public com.lorratec.repository.jaxb.aimv3.ReferencedGeometricShape getReferencedGeometricShape() {
            return referencedGeometricShape;
        }

        /**
         * Sets the value of the referencedGeometricShape property.
         * 
         * @param value
         *            allowed object is {@link com.lorratec.repository.jaxb.aimv3.ReferencedGeometricShape }
         * 
         */
        public void setReferencedGeometricShape(com.lorratec.repository.jaxb.aimv3.ReferencedGeometricShape value) {
            this.referencedGeometricShape = value;
        }

    }

}
