package com.lorratec.repository.jaxb.aimv3;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for Annotation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Annotation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="calculationCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}Calculation" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="inferenceCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}Inference" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="user" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}User" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="equipment" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}Equipment" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="anatomicEntityCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}AnatomicEntity" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="imagingObservationCollection" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}ImagingObservation" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="aimStatus" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{}AimStatus" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="cagridId" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="aimVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="comment" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dateTime" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uniqueIdentifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codeValue" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codeMeaning" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingSchemeDesignator" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="codingSchemeVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="precedentReferencedAnnotationUID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Annotation", propOrder = {
    "calculationCollection",
    "inferenceCollection",
    "user",
    "equipment",
    "anatomicEntityCollection",
    "imagingObservationCollection",
    "aimStatus"
})
@XmlSeeAlso({
    // This lists the concrete subclasses so a JAXBContext built from Annotation also binds
    // ImageAnnotation and AnnotationOfAnnotation. The class is abstract, so reading XML can only
    // produce one of those subtypes.
    ImageAnnotation.class,
    AnnotationOfAnnotation.class
})
public abstract class Annotation {

    // Element order in the output follows propOrder, not field order. Any new element field must
    // be added there as well, or building the JAXBContext fails. The field names double as element
    // names.
    protected CalculationCollection calculationCollection;
    protected InferenceCollection inferenceCollection;
    // The type here is the nested wrapper Annotation.User, not the top-level User, because the
    // nested name shadows it throughout this file. Reaching the user takes getUser().getUser(),
    // and either step may return null.
    protected User user;
    // The same shadowing applies: this is Annotation.Equipment, a wrapper around the top-level
    // Equipment.
    protected Equipment equipment;
    protected AnatomicEntityCollection anatomicEntityCollection;
    protected ImagingObservationCollection imagingObservationCollection;
    // This is also a wrapper, Annotation.AimStatus, not the top-level AimStatus class. The status
    // itself is getAimStatus().getAimStatus().
    protected AimStatus aimStatus;
    // The required flags on these attributes are not enforced by the setters. A null value is
    // accepted and then omitted on output.
    @XmlAttribute(name = "cagridId", required = true)
    protected BigInteger cagridId;
    @XmlAttribute(name = "aimVersion", required = true)
    protected String aimVersion;
    @XmlAttribute(name = "comment")
    protected String comment;
    // The value is written in xs:dateTime lexical form. A calendar without a timezone is written
    // without one.
    @XmlAttribute(name = "dateTime", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTime;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // uniqueIdentifier is required, but it is stored as any string, including null or a duplicate
    // of another annotation's value.
    @XmlAttribute(name = "uniqueIdentifier", required = true)
    protected String uniqueIdentifier;
    @XmlAttribute(name = "codeValue", required = true)
    protected String codeValue;
    @XmlAttribute(name = "codeMeaning", required = true)
    protected String codeMeaning;
    @XmlAttribute(name = "codingSchemeDesignator", required = true)
    protected String codingSchemeDesignator;
    @XmlAttribute(name = "codingSchemeVersion")
    protected String codingSchemeVersion;
    // This is optional. Null leaves the attribute out.
    @XmlAttribute(name = "precedentReferencedAnnotationUID")
    protected String precedentReferencedAnnotationUID;

    /**
     * Gets the value of the calculationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link CalculationCollection }
     *     
     */
    public CalculationCollection getCalculationCollection() {
        return calculationCollection;
    }

    /**
     * Sets the value of the calculationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link CalculationCollection }
     *     
     */
    public void setCalculationCollection(CalculationCollection value) {
        this.calculationCollection = value;
    }

    /**
     * Gets the value of the inferenceCollection property.
     * 
     * @return
     *     possible object is
     *     {@link InferenceCollection }
     *     
     */
    public InferenceCollection getInferenceCollection() {
        return inferenceCollection;
    }

    /**
     * Sets the value of the inferenceCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link InferenceCollection }
     *     
     */
    public void setInferenceCollection(InferenceCollection value) {
        this.inferenceCollection = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link User }
     *     
     */
    public User getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link User }
     *     
     */
    public void setUser(User value) {
        this.user = value;
    }

    /**
     * Gets the value of the equipment property.
     * 
     * @return
     *     possible object is
     *     {@link Equipment }
     *     
     */
    public Equipment getEquipment() {
        return equipment;
    }

    /**
     * Sets the value of the equipment property.
     * 
     * @param value
     *     allowed object is
     *     {@link Equipment }
     *     
     */
    public void setEquipment(Equipment value) {
        this.equipment = value;
    }

    /**
     * Gets the value of the anatomicEntityCollection property.
     * 
     * @return
     *     possible object is
     *     {@link AnatomicEntityCollection }
     *     
     */
    public AnatomicEntityCollection getAnatomicEntityCollection() {
        return anatomicEntityCollection;
    }

    /**
     * Sets the value of the anatomicEntityCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnatomicEntityCollection }
     *     
     */
    public void setAnatomicEntityCollection(AnatomicEntityCollection value) {
        this.anatomicEntityCollection = value;
    }

    /**
     * Gets the value of the imagingObservationCollection property.
     * 
     * @return
     *     possible object is
     *     {@link ImagingObservationCollection }
     *     
     */
    public ImagingObservationCollection getImagingObservationCollection() {
        return imagingObservationCollection;
    }

    /**
     * Sets the value of the imagingObservationCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImagingObservationCollection }
     *     
     */
    public void setImagingObservationCollection(ImagingObservationCollection value) {
        this.imagingObservationCollection = value;
    }

    /**
     * Gets the value of the aimStatus property.
     * 
     * @return
     *     possible object is
     *     {@link AimStatus }
     *     
     */
    public AimStatus getAimStatus() {
        // This returns the wrapper. Callers must null-check it before reading the nested status.
        return aimStatus;
    }

    /**
     * Sets the value of the aimStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link AimStatus }
     *     
     */
    public void setAimStatus(AimStatus value) {
        this.aimStatus = value;
    }

    /**
     * Gets the value of the cagridId property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCagridId() {
        return cagridId;
    }

    /**
     * Sets the value of the cagridId property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCagridId(BigInteger value) {
        this.cagridId = value;
    }

    /**
     * Gets the value of the aimVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAimVersion() {
        return aimVersion;
    }

    /**
     * Sets the value of the aimVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAimVersion(String value) {
        this.aimVersion = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the dateTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateTime() {
        return dateTime;
    }

    /**
     * Sets the value of the dateTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateTime(XMLGregorianCalendar value) {
        // The caller's calendar object itself is stored. Since XMLGregorianCalendar is mutable,
        // later changes by the caller show up in this annotation.
        this.dateTime = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the uniqueIdentifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    /**
     * Sets the value of the uniqueIdentifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUniqueIdentifier(String value) {
        this.uniqueIdentifier = value;
    }

    /**
     * Gets the value of the codeValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeValue() {
        return codeValue;
    }

    /**
     * Sets the value of the codeValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeValue(String value) {
        this.codeValue = value;
    }

    /**
     * Gets the value of the codeMeaning property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeMeaning() {
        return codeMeaning;
    }

    /**
     * Sets the value of the codeMeaning property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeMeaning(String value) {
        this.codeMeaning = value;
    }

    /**
     * Gets the value of the codingSchemeDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodingSchemeDesignator() {
        return codingSchemeDesignator;
    }

    /**
     * Sets the value of the codingSchemeDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodingSchemeDesignator(String value) {
        this.codingSchemeDesignator = value;
    }

    /**
     * Gets the value of the codingSchemeVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodingSchemeVersion() {
        return codingSchemeVersion;
    }

    /**
     * Sets the value of the codingSchemeVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodingSchemeVersion(String value) {
        this.codingSchemeVersion = value;
    }

    /**
     * Gets the value of the precedentReferencedAnnotationUID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrecedentReferencedAnnotationUID() {
        return precedentReferencedAnnotationUID;
    }

    /**
     * Sets the value of the precedentReferencedAnnotationUID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrecedentReferencedAnnotationUID(String value) {
        this.precedentReferencedAnnotationUID = value;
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
     *         &lt;element ref="{}AimStatus" minOccurs="0"/>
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
        "aimStatus"
    })
    public static class AimStatus {

        // The type is fully qualified because the enclosing class name AimStatus hides the
        // top-level class. A wrapper whose content is null is written as an empty aimStatus
        // element.
        @XmlElement(name = "AimStatus")
        protected com.lorratec.repository.jaxb.aimv3.AimStatus aimStatus;

        /**
         * Gets the value of the aimStatus property.
         * 
         * @return
         *     possible object is
         *     {@link com.lorratec.repository.jaxb.aimv3.AimStatus }
         *     
         */
        public com.lorratec.repository.jaxb.aimv3.AimStatus getAimStatus() {
            return aimStatus;
        }

        /**
         * Sets the value of the aimStatus property.
         * 
         * @param value
         *     allowed object is
         *     {@link com.lorratec.repository.jaxb.aimv3.AimStatus }
         *     
         */
        public void setAimStatus(com.lorratec.repository.jaxb.aimv3.AimStatus value) {
            this.aimStatus = value;
        }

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
     *         &lt;element ref="{}AnatomicEntity" maxOccurs="unbounded" minOccurs="0"/>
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
        "anatomicEntity"
    })
    public static class AnatomicEntityCollection {

        // No nested class here is named AnatomicEntity, so this is the top-level type. The element
        // name comes from the annotation.
        @XmlElement(name = "AnatomicEntity")
        protected List<AnatomicEntity> anatomicEntity;

        /**
         * Gets the value of the anatomicEntity property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the anatomicEntity property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAnatomicEntity().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link AnatomicEntity }
         * 
         * 
         */
        public List<AnatomicEntity> getAnatomicEntity() {
            // The list is created lazily, so the result is never null. Calling the getter also
            // leaves an empty list behind.
            if (anatomicEntity == null) {
                anatomicEntity = new ArrayList<AnatomicEntity>();
            }
            return this.anatomicEntity;
        }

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
     *         &lt;element ref="{}Calculation" maxOccurs="unbounded" minOccurs="0"/>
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
        "calculation"
    })
    public static class CalculationCollection {

        // The element name "Calculation" comes from the annotation. List order is output order.
        @XmlElement(name = "Calculation")
        protected List<Calculation> calculation;

        /**
         * Gets the value of the calculation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the calculation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCalculation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Calculation }
         * 
         * 
         */
        public List<Calculation> getCalculation() {
            // The getter never returns null. The returned list is live, and it is the only way to
            // add calculations.
            if (calculation == null) {
                calculation = new ArrayList<Calculation>();
            }
            return this.calculation;
        }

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
     *         &lt;element ref="{}Equipment" minOccurs="0"/>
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
        "equipment"
    })
    public static class Equipment {

        // The type is fully qualified because the nested class Equipment shadows the top-level
        // one. Null content yields an empty equipment element.
        @XmlElement(name = "Equipment")
        protected com.lorratec.repository.jaxb.aimv3.Equipment equipment;

        /**
         * Gets the value of the equipment property.
         * 
         * @return
         *     possible object is
         *     {@link com.lorratec.repository.jaxb.aimv3.Equipment }
         *     
         */
        public com.lorratec.repository.jaxb.aimv3.Equipment getEquipment() {
            return equipment;
        }

        /**
         * Sets the value of the equipment property.
         * 
         * @param value
         *     allowed object is
         *     {@link com.lorratec.repository.jaxb.aimv3.Equipment }
         *     
         */
        public void setEquipment(com.lorratec.repository.jaxb.aimv3.Equipment value) {
            this.equipment = value;
        }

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
     *         &lt;element ref="{}ImagingObservation" maxOccurs="unbounded" minOccurs="0"/>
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
        "imagingObservation"
    })
    public static class ImagingObservationCollection {

        // The element name "ImagingObservation" comes from the annotation. Element order follows
        // list order.
        @XmlElement(name = "ImagingObservation")
        protected List<ImagingObservation> imagingObservation;

        /**
         * Gets the value of the imagingObservation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the imagingObservation property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getImagingObservation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ImagingObservation }
         * 
         * 
         */
        public List<ImagingObservation> getImagingObservation() {
            // The list is created on first call. An empty list writes an empty
            // imagingObservationCollection element.
            if (imagingObservation == null) {
                imagingObservation = new ArrayList<ImagingObservation>();
            }
            return this.imagingObservation;
        }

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
     *         &lt;element ref="{}Inference" maxOccurs="unbounded" minOccurs="0"/>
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
        "inference"
    })
    public static class InferenceCollection {

        // The element name "Inference" comes from the annotation. Element order follows list
        // order.
        @XmlElement(name = "Inference")
        protected List<Inference> inference;

        /**
         * Gets the value of the inference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the inference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getInference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Inference }
         * 
         * 
         */
        public List<Inference> getInference() {
            // The getter never returns null. Changes go straight into this object.
            if (inference == null) {
                inference = new ArrayList<Inference>();
            }
            return this.inference;
        }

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
     *         &lt;element ref="{}User" minOccurs="0"/>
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
        "user"
    })
    public static class User {

        // The type is fully qualified because this nested class is itself named User. Null content
        // yields an empty user element.
        @XmlElement(name = "User")
        protected com.lorratec.repository.jaxb.aimv3.User user;

        /**
         * Gets the value of the user property.
         * 
         * @return
         *     possible object is
         *     {@link com.lorratec.repository.jaxb.aimv3.User }
         *     
         */
        public com.lorratec.repository.jaxb.aimv3.User getUser() {
            return user;
        }

        /**
         * Sets the value of the user property.
         * 
         * @param value
         *     allowed object is
         *     {@link com.lorratec.repository.jaxb.aimv3.User }
         *     
         */
        public void setUser(com.lorratec.repository.jaxb.aimv3.User value) {
            this.user = value;
        }

    }

}
