package com.lorratec.repository.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java content class
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived class objects for manipulation
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.Annotation }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.Annotation }
     * 
     */
    public Annotation createAnnotation() {
        // XmlRegistry marks this class as the one JAXBContext.newInstance reads when it is given
        // this package name. Every class returned by a create method becomes known to that
        // context. Each call returns a new, empty instance with all fields at their Java defaults,
        // so required elements stay null until they are set.
        return new Annotation();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.MarkupType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.MarkupType }
     * 
     */
    public MarkupType createMarkupType() {
        return new MarkupType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.CalculationType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.CalculationType }
     * 
     */
    public CalculationType createCalculationType() {
        return new CalculationType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.PatientType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.PatientType }
     * 
     */
    public PatientType createPatientType() {
        return new PatientType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.StudyType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.StudyType }
     * 
     */
    public StudyType createStudyType() {
        return new StudyType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.SeriesType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.SeriesType }
     * 
     */
    public SeriesType createSeriesType() {
        return new SeriesType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.ImageType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.ImageType }
     * 
     */
    public ImageType createImageType() {
        return new ImageType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.UserType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.UserType }
     * 
     */
    public UserType createUserType() {
        return new UserType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.PresentationStateType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.PresentationStateType }
     * 
     */
    public PresentationStateType createPresentationStateType() {
        return new PresentationStateType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.Annotation.AnnotationElements }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.Annotation.AnnotationElements }
     * 
     */
    public Annotation.AnnotationElements createAnnotationAnnotationElements() {
        // Nested static classes such as Annotation.AnnotationElements are registered here too, and
        // the method name joins the outer and inner class names. If a create method is removed, a
        // context built from the package can lose its class, unless a field of another known class
        // still refers to it.
        return new Annotation.AnnotationElements();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.PolylineGeometricShapeType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.PolylineGeometricShapeType }
     * 
     */
    public PolylineGeometricShapeType createPolylineGeometricShapeType() {
        // Each shape subclass has its own create method, so JAXB knows it as a subtype of
        // GeometricShapeType. A field declared as GeometricShapeType can then hold any of these
        // subclasses, and the concrete type is marked in the XML with xsi:type.
        return new PolylineGeometricShapeType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.CharacterizationType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.CharacterizationType }
     * 
     */
    public CharacterizationType createCharacterizationType() {
        return new CharacterizationType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.ConceptType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.ConceptType }
     * 
     */
    public ConceptType createConceptType() {
        return new ConceptType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.QuickLabelGeometricShapeType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.QuickLabelGeometricShapeType }
     * 
     */
    public QuickLabelGeometricShapeType createQuickLabelGeometricShapeType() {
        return new QuickLabelGeometricShapeType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.PointType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.PointType }
     * 
     */
    public PointType createPointType() {
        return new PointType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.EchoImageType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.EchoImageType }
     * 
     */
    public EchoImageType createEchoImageType() {
        return new EchoImageType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.MeasureValueType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.MeasureValueType }
     * 
     */
    public MeasureValueType createMeasureValueType() {
        // This factory declares no XmlElementDecl methods. A type without its own XmlRootElement
        // can therefore be marshalled as a document root only when wrapped in a JAXBElement. Lax
        // any-element fields resolve only elements that are declared as roots.
        return new MeasureValueType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.Echo3Type }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.Echo3Type }
     * 
     */
    public Echo3Type createEcho3Type() {
        return new Echo3Type();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.LineGeometricShapeType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.LineGeometricShapeType }
     * 
     */
    public LineGeometricShapeType createLineGeometricShapeType() {
        return new LineGeometricShapeType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.GeometricShapeType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.GeometricShapeType }
     * 
     */
    public GeometricShapeType createGeometricShapeType() {
        return new GeometricShapeType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.PixelSpacingType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.PixelSpacingType }
     * 
     */
    public PixelSpacingType createPixelSpacingType() {
        return new PixelSpacingType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.HeightGeometricShapeType }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.HeightGeometricShapeType }
     * 
     */
    public HeightGeometricShapeType createHeightGeometricShapeType() {
        return new HeightGeometricShapeType();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.MarkupType.TextMarkup }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.MarkupType.TextMarkup }
     * 
     */
    public MarkupType.TextMarkup createMarkupTypeTextMarkup() {
        return new MarkupType.TextMarkup();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.MarkupType.ShapeMarkup }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.MarkupType.ShapeMarkup }
     * 
     */
    public MarkupType.ShapeMarkup createMarkupTypeShapeMarkup() {
        return new MarkupType.ShapeMarkup();
    }

    /**
     * Create an instance of {@link com.lorratec.repository.jaxb.CalculationType.Measure }
     * 
     * @return a new instance of {@link com.lorratec.repository.jaxb.CalculationType.Measure }
     * 
     */
    public CalculationType.Measure createCalculationTypeMeasure() {
        // Like the other nested types, CalculationType.Measure is reachable for a package-built
        // context through this method.
        return new CalculationType.Measure();
    }

}
