package com.lorratec.repository.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * 
 * <p>Java class for anonymous complex type
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="patient" minOccurs="0"/>
 *         <element ref="study" minOccurs="0"/>
 *         <element ref="series" minOccurs="0"/>
 *         <element ref="image" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="user" minOccurs="0"/>
 *         <element ref="presentationState" minOccurs="0"/>
 *         <element name="annotationElements">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element ref="annotation" maxOccurs="unbounded" minOccurs="0"/>
 *                   <element ref="calculation" minOccurs="0"/>
 *                   <element ref="markup" minOccurs="0"/>
 *                   <element ref="characterization" maxOccurs="unbounded" minOccurs="0"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <any/>
 *       </sequence>
 *       <attribute name="deletedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="createdTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="updatedTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       <attribute name="addedInMeasureTracker" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="uri" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "patient",
    "study",
    "series",
    "image",
    "user",
    "presentationState",
    "annotationElements",
    "any"
})
@XmlRootElement(name = "annotation")
public class Annotation {

    // With FIELD access JAXB reads and writes these fields directly and bypasses the getters and
    // setters below. Each XML element name comes from the field name. Each field must stay listed
    // in propOrder, which fixes the order of the child elements in the output; renaming one
    // without updating propOrder makes creating the JAXB context fail.
    protected PatientType patient;
    protected StudyType study;
    protected SeriesType series;
    // Null until the first getImage call or a setImages call. A null or empty list writes no image
    // elements.
    protected List<ImageType> image;
    protected UserType user;
    protected PresentationStateType presentationState;
    // required only shapes the schema and is checked only when a schema is attached for
    // validation. Nothing here creates the value, so a new Annotation has it null and it is left
    // out of the output until set.
    @XmlElement(required = true)
    protected AnnotationElements annotationElements;
    // Holds at most one extra element in the trailing wildcard slot. With lax, an element whose
    // name matches a known root element, such as another annotation, is unmarshalled to that bound
    // class. Any other element is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // The three timestamps are attributes in dateTime form. A null field leaves the attribute out
    // of the output.
    @XmlAttribute(name = "deletedTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar deletedTime;
    @XmlAttribute(name = "createdTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdTime;
    @XmlAttribute(name = "updatedTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar updatedTime;
    // Kept as a Boolean wrapper so an absent attribute stays null and is not written back out; the
    // getter turns null into false.
    @XmlAttribute(name = "addedInMeasureTracker")
    protected Boolean addedInMeasureTracker;
    // description, name, uri and id are attributes here, not child elements. A null value leaves
    // the attribute out.
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "uri")
    protected String uri;
    @XmlAttribute(name = "id")
    protected String id;
    // Collects every attribute on the element other than the eight bound above, keyed by qualified
    // name. It is created with the object and never reassigned, so getOtherAttributes never
    // returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the patient property.
     * 
     * @return
     *     possible object is
     *     {@link PatientType }
     *     
     */
    public PatientType getPatient() {
        return patient;
    }

    /**
     * Sets the value of the patient property.
     * 
     * @param value
     *     allowed object is
     *     {@link PatientType }
     *     
     */
    public void setPatient(PatientType value) {
        this.patient = value;
    }

    /**
     * Gets the value of the study property.
     * 
     * @return
     *     possible object is
     *     {@link StudyType }
     *     
     */
    public StudyType getStudy() {
        return study;
    }

    /**
     * Sets the value of the study property.
     * 
     * @param value
     *     allowed object is
     *     {@link StudyType }
     *     
     */
    public void setStudy(StudyType value) {
        this.study = value;
    }

    /**
     * Gets the value of the series property.
     * 
     * @return
     *     possible object is
     *     {@link SeriesType }
     *     
     */
    public SeriesType getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     * 
     * @param value
     *     allowed object is
     *     {@link SeriesType }
     *     
     */
    public void setSeries(SeriesType value) {
        this.series = value;
    }

    /**
     * Gets the value of the image property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getImage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ImageType }
     * 
     * 
     */
    public List<ImageType> getImage() {
        // Never returns null, and the list it returns is the live field. Reading it on an instance
        // with no images creates and keeps an empty list. That marshals the same as null: no image
        // elements.
        if (image == null) {
            image = new ArrayList<ImageType>();
        }
        return this.image;
    }
    /**
     * Sets a new Images List
     * 
     * @param image a list of Images
     */
    public void setImages(List<ImageType> image) {
    	// Stores the caller's list itself, not a copy, so later changes to that list show up here.
    	// null is accepted, and the next getImage call replaces it with a new empty list.
    	this.image = image;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link UserType }
     *     
     */
    public UserType getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserType }
     *     
     */
    public void setUser(UserType value) {
        this.user = value;
    }

    /**
     * Gets the value of the presentationState property.
     * 
     * @return
     *     possible object is
     *     {@link PresentationStateType }
     *     
     */
    public PresentationStateType getPresentationState() {
        return presentationState;
    }

    /**
     * Sets the value of the presentationState property.
     * 
     * @param value
     *     allowed object is
     *     {@link PresentationStateType }
     *     
     */
    public void setPresentationState(PresentationStateType value) {
        this.presentationState = value;
    }

    /**
     * Gets the value of the annotationElements property.
     * 
     * @return
     *     possible object is
     *     {@link Annotation.AnnotationElements }
     *     
     */
    public AnnotationElements getAnnotationElements() {
        // May be null on a new instance, since nothing here creates it.
        return annotationElements;
    }

    /**
     * Sets the value of the annotationElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link Annotation.AnnotationElements }
     *     
     */
    public void setAnnotationElements(AnnotationElements value) {
        this.annotationElements = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAny(Object value) {
        // Replaces whatever single element was held before; there is only one wildcard slot.
        this.any = value;
    }

    /**
     * Gets the value of the deletedTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDeletedTime() {
        return deletedTime;
    }

    /**
     * Sets the value of the deletedTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDeletedTime(XMLGregorianCalendar value) {
        this.deletedTime = value;
    }

    /**
     * Gets the value of the createdTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreatedTime() {
        return createdTime;
    }

    /**
     * Sets the value of the createdTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreatedTime(XMLGregorianCalendar value) {
        this.createdTime = value;
    }

    /**
     * Gets the value of the updatedTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Sets the value of the updatedTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setUpdatedTime(XMLGregorianCalendar value) {
        this.updatedTime = value;
    }

    /**
     * Gets the value of the addedInMeasureTracker property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAddedInMeasureTracker() {
        // A null field means the attribute was absent; it reads as false here, so absent and false
        // cannot be told apart through this getter. Pass null to the setter to leave the attribute
        // out of the XML entirely.
        if (addedInMeasureTracker == null) {
            return false;
        } else {
            return addedInMeasureTracker;
        }
    }

    /**
     * Sets the value of the addedInMeasureTracker property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAddedInMeasureTracker(Boolean value) {
        this.addedInMeasureTracker = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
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
     * Gets the value of the uri property.
     * 
     * @return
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
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }


    /**
     * 
     * <p>Java class for anonymous complex type
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element ref="annotation" maxOccurs="unbounded" minOccurs="0"/>
     *         <element ref="calculation" minOccurs="0"/>
     *         <element ref="markup" minOccurs="0"/>
     *         <element ref="characterization" maxOccurs="unbounded" minOccurs="0"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "annotation",
        "calculation",
        "markup",
        "characterization"
    })
    public static class AnnotationElements {

        // Each entry is a full Annotation, so annotations can nest inside annotationElements to
        // any depth. Lazily created; a null or empty list writes no annotation elements.
        protected List<Annotation> annotation;
        // calculation and markup are optional single children; a null value is left out.
        protected CalculationType calculation;
        protected MarkupType markup;
        // Output order follows propOrder: all annotations, then calculation, then markup, then all
        // characterizations.
        protected List<CharacterizationType> characterization;

        /**
         * Gets the value of the annotation property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAnnotation().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Annotation }
         * 
         * 
         */
        public List<Annotation> getAnnotation() {
            // Never returns null; the returned list is the live field, so adding to it changes
            // this object.
            if (annotation == null) {
                annotation = new ArrayList<Annotation>();
            }
            return this.annotation;
        }

        /**
         * Gets the value of the calculation property.
         * 
         * @return
         *     possible object is
         *     {@link CalculationType }
         *     
         */
        public CalculationType getCalculation() {
            return calculation;
        }

        /**
         * Sets the value of the calculation property.
         * 
         * @param value
         *     allowed object is
         *     {@link CalculationType }
         *     
         */
        public void setCalculation(CalculationType value) {
            this.calculation = value;
        }

        /**
         * Gets the value of the markup property.
         * 
         * @return
         *     possible object is
         *     {@link MarkupType }
         *     
         */
        public MarkupType getMarkup() {
            return markup;
        }

        /**
         * Sets the value of the markup property.
         * 
         * @param value
         *     allowed object is
         *     {@link MarkupType }
         *     
         */
        public void setMarkup(MarkupType value) {
            this.markup = value;
        }

        /**
         * Gets the value of the characterization property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCharacterization().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CharacterizationType }
         * 
         * 
         */
        public List<CharacterizationType> getCharacterization() {
            if (characterization == null) {
                characterization = new ArrayList<CharacterizationType>();
            }
            return this.characterization;
        }

		/**
		 * sets a new list of annotations
		 * 
		 * @param annotation
		 *            list of annotations
		 */
		public void setAnnotation(List<Annotation> annotation) {
			// Stores the given list directly, so caller and object share it afterwards. null is
			// accepted and replaced by an empty list on the next getAnnotation call.
			this.annotation = annotation;
		}

		/**
		 * sets a new list of characterizations
		 * 
		 * @param characterization
		 *            list of characterizations
		 */
		public void setCharacterization(
				List<CharacterizationType> characterization) {
			// Stores the given list without copying. null is replaced by an empty list on the next
			// getCharacterization call.
			this.characterization = characterization;
		}

    }

}
