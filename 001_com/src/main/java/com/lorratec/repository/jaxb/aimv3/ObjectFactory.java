/*
 * Registers this package's JAXB-bound types and declares the two global elements, ImageAnnotation
 * and AnnotationOfAnnotation, that JAXB can read or write as a document root. The no-argument
 * methods each return a new, empty instance of one bound class, either top-level or nested. The
 * two one-argument overloads wrap an already built object in a JAXBElement named by one of the
 * static QNames. No state is kept beyond those two constant names, so the calls may come in any
 * order.
 */
package com.lorratec.repository.jaxb.aimv3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _ImageAnnotation_QNAME = new QName(
			"gme://caCORE.caCORE/3.2/edu.northwestern.radiology.AIM",
			"ImageAnnotation");
	/**
	 * Same pairing as above, for the AnnotationOfAnnotation element; both names share one
	 * namespace string.
	 */
	private final static QName _AnnotationOfAnnotation_QNAME = new QName(
			"gme://caCORE.caCORE/3.2/edu.northwestern.radiology.AIM",
			"AnnotationOfAnnotation");

	/**
	 * Each no-argument create method does nothing but call the constructor. For classes such as
	 * Segmentation, whose fields have no initializers, required attributes like cagridId stay null
	 * until the caller sets them.
	 */
	public DICOMImageReference createDICOMImageReference() {
		return new DICOMImageReference();
	}

	public ImagingObservation createImagingObservation() {
		return new ImagingObservation();
	}

	public ImageSeries createImageSeries() {
		return new ImageSeries();
	}

	public ImageStudy createImageStudy() {
		return new ImageStudy();
	}

	public ImagingObservationCharacteristic createImagingObservationCharacteristic() {
		return new ImagingObservationCharacteristic();
	}

	public CalculationData createCalculationData() {
		return new CalculationData();
	}

	public TextAnnotation createTextAnnotation() {
		return new TextAnnotation();
	}

	public Calculation createCalculation() {
		return new Calculation();
	}

	public ReferencedAnnotation createReferencedAnnotation() {
		return new ReferencedAnnotation();
	}

	public AnatomicEntity createAnatomicEntity() {
		return new AnatomicEntity();
	}

	public Segmentation createSegmentation() {
		return new Segmentation();
	}

	public AnatomicEntityCharacteristic createAnatomicEntityCharacteristic() {
		return new AnatomicEntityCharacteristic();
	}

	public CalculationResult createCalculationResult() {
		return new CalculationResult();
	}

	/**
	 * Also overloaded: the one-argument form near the end wraps the object so it can be written as
	 * a root element.
	 */
	public AnnotationOfAnnotation createAnnotationOfAnnotation() {
		return new AnnotationOfAnnotation();
	}

	/**
	 * Overloaded by the one-argument createImageAnnotation further down, which returns a
	 * JAXBElement instead of a bare object; the argument count picks the form.
	 */
	public ImageAnnotation createImageAnnotation() {
		return new ImageAnnotation();
	}

	public MultiPoint createMultiPoint() {
		return new MultiPoint();
	}

	public AimStatus createAimStatus() {
		return new AimStatus();
	}

	public Ellipse createEllipse() {
		return new Ellipse();
	}

	public Numerical createNumerical() {
		return new Numerical();
	}

	public AnnotationRole createAnnotationRole() {
		return new AnnotationRole();
	}

	public User createUser() {
		return new User();
	}

	public TwoDimensionSpatialCoordinate createTwoDimensionSpatialCoordinate() {
		return new TwoDimensionSpatialCoordinate();
	}

	public ReferencedGeometricShape createReferencedGeometricShape() {
		return new ReferencedGeometricShape();
	}

	public Image createImage() {
		return new Image();
	}

	public PresentationState createPresentationState() {
		return new PresentationState();
	}

	public ThreeDimensionSpatialCoordinate createThreeDimensionSpatialCoordinate() {
		return new ThreeDimensionSpatialCoordinate();
	}

	public Quantile createQuantile() {
		return new Quantile();
	}

	public ReferencedCalculation createReferencedCalculation() {
		return new ReferencedCalculation();
	}

	public Circle createCircle() {
		return new Circle();
	}

	public Inference createInference() {
		return new Inference();
	}

	public Scale createScale() {
		return new Scale();
	}

	public Dimension createDimension() {
		return new Dimension();
	}

	public Point createPoint() {
		return new Point();
	}

	public WebImageReference createWebImageReference() {
		return new WebImageReference();
	}

	public NonQuantifiable createNonQuantifiable() {
		return new NonQuantifiable();
	}

	public Equipment createEquipment() {
		return new Equipment();
	}

	public Coordinate createCoordinate() {
		return new Coordinate();
	}

	public Polyline createPolyline() {
		return new Polyline();
	}

	public Person createPerson() {
		return new Person();
	}

	public Interval createInterval() {
		return new Interval();
	}

	/**
	 * From here on the methods build static nested classes, and each method name prefixes the
	 * outer class name, so that, for example, DICOMImageReference.ImageStudy and the top-level
	 * ImageStudy get distinct factory methods.
	 */
	public GeometricShape.SpatialCoordinateCollection createGeometricShapeSpatialCoordinateCollection() {
		return new GeometricShape.SpatialCoordinateCollection();
	}

	public DICOMImageReference.ImageStudy createDICOMImageReferenceImageStudy() {
		return new DICOMImageReference.ImageStudy();
	}

	public DICOMImageReference.PresentationStateCollection createDICOMImageReferencePresentationStateCollection() {
		return new DICOMImageReference.PresentationStateCollection();
	}

	public ImagingObservation.ImagingObservationCharacteristicCollection createImagingObservationImagingObservationCharacteristicCollection() {
		return new ImagingObservation.ImagingObservationCharacteristicCollection();
	}

	public ImagingObservation.ReferencedGeometricShape createImagingObservationReferencedGeometricShape() {
		return new ImagingObservation.ReferencedGeometricShape();
	}

	public Annotation.CalculationCollection createAnnotationCalculationCollection() {
		return new Annotation.CalculationCollection();
	}

	public Annotation.InferenceCollection createAnnotationInferenceCollection() {
		return new Annotation.InferenceCollection();
	}

	/**
	 * Annotation.User is a separate class from the top-level User returned by createUser; check
	 * which of the two a setter expects.
	 */
	public Annotation.User createAnnotationUser() {
		return new Annotation.User();
	}

	public Annotation.Equipment createAnnotationEquipment() {
		return new Annotation.Equipment();
	}

	public Annotation.AnatomicEntityCollection createAnnotationAnatomicEntityCollection() {
		return new Annotation.AnatomicEntityCollection();
	}

	public Annotation.ImagingObservationCollection createAnnotationImagingObservationCollection() {
		return new Annotation.ImagingObservationCollection();
	}

	public Annotation.AimStatus createAnnotationAimStatus() {
		return new Annotation.AimStatus();
	}

	public ImageSeries.ImageCollection createImageSeriesImageCollection() {
		return new ImageSeries.ImageCollection();
	}

	public ImageStudy.ImageSeries createImageStudyImageSeries() {
		return new ImageStudy.ImageSeries();
	}

	public ImagingObservationCharacteristic.CharacteristicQuantificationCollection createImagingObservationCharacteristicCharacteristicQuantificationCollection() {
		return new ImagingObservationCharacteristic.CharacteristicQuantificationCollection();
	}

	public CalculationData.CoordinateCollection createCalculationDataCoordinateCollection() {
		return new CalculationData.CoordinateCollection();
	}

	public TextAnnotation.MultiPoint createTextAnnotationMultiPoint() {
		return new TextAnnotation.MultiPoint();
	}

	public Calculation.ReferencedCalculationCollection createCalculationReferencedCalculationCollection() {
		return new Calculation.ReferencedCalculationCollection();
	}

	public Calculation.CalculationResultCollection createCalculationCalculationResultCollection() {
		return new Calculation.CalculationResultCollection();
	}

	public Calculation.ReferencedGeometricShapeCollection createCalculationReferencedGeometricShapeCollection() {
		return new Calculation.ReferencedGeometricShapeCollection();
	}

	/**
	 * ReferencedAnnotation.AnnotationRole is a wrapper that holds one top-level AnnotationRole
	 * under an AnnotationRole element; fill it with the result of createAnnotationRole.
	 */
	public ReferencedAnnotation.AnnotationRole createReferencedAnnotationAnnotationRole() {
		return new ReferencedAnnotation.AnnotationRole();
	}

	public AnatomicEntity.AnatomicEntityCharacteristicCollection createAnatomicEntityAnatomicEntityCharacteristicCollection() {
		return new AnatomicEntity.AnatomicEntityCharacteristicCollection();
	}

	/**
	 * Segmentation.ImagingObservation likewise wraps a single top-level ImagingObservation, so
	 * building one takes this call, then createImagingObservation, then setImagingObservation on
	 * the wrapper.
	 */
	public Segmentation.ImagingObservation createSegmentationImagingObservation() {
		return new Segmentation.ImagingObservation();
	}

	public AnatomicEntityCharacteristic.CharacteristicQuantificationCollection createAnatomicEntityCharacteristicCharacteristicQuantificationCollection() {
		return new AnatomicEntityCharacteristic.CharacteristicQuantificationCollection();
	}

	public CalculationResult.CalculationDataCollection createCalculationResultCalculationDataCollection() {
		return new CalculationResult.CalculationDataCollection();
	}

	public CalculationResult.DimensionCollection createCalculationResultDimensionCollection() {
		return new CalculationResult.DimensionCollection();
	}

	public AnnotationOfAnnotation.ReferencedAnnotationCollection createAnnotationOfAnnotationReferencedAnnotationCollection() {
		return new AnnotationOfAnnotation.ReferencedAnnotationCollection();
	}

	public ImageAnnotation.SegmentationCollection createImageAnnotationSegmentationCollection() {
		return new ImageAnnotation.SegmentationCollection();
	}

	public ImageAnnotation.ImageReferenceCollection createImageAnnotationImageReferenceCollection() {
		return new ImageAnnotation.ImageReferenceCollection();
	}

	public ImageAnnotation.GeometricShapeCollection createImageAnnotationGeometricShapeCollection() {
		return new ImageAnnotation.GeometricShapeCollection();
	}

	public ImageAnnotation.Person createImageAnnotationPerson() {
		return new ImageAnnotation.Person();
	}

	public ImageAnnotation.TextAnnotationCollection createImageAnnotationTextAnnotationCollection() {
		return new ImageAnnotation.TextAnnotationCollection();
	}

	/**
	 * Declares ImageAnnotation as a global element, so JAXB can unmarshal a document whose root is
	 * that element. The result is a JAXBElement whose getValue() is the ImageAnnotation.
	 */
	@XmlElementDecl(namespace = "gme://caCORE.caCORE/3.2/edu.northwestern.radiology.AIM", name = "ImageAnnotation")
	public JAXBElement<ImageAnnotation> createImageAnnotation(
			ImageAnnotation value) {
		// A null scope marks the element as global rather than local to some enclosing type; the
		// value is stored as given, and a null value makes isNil() true.
		return new JAXBElement<ImageAnnotation>(_ImageAnnotation_QNAME,
				ImageAnnotation.class, null, value);
	}

	/**
	 * Same declaration for AnnotationOfAnnotation, the other element this factory declares.
	 */
	@XmlElementDecl(namespace = "gme://caCORE.caCORE/3.2/edu.northwestern.radiology.AIM", name = "AnnotationOfAnnotation")
	public JAXBElement<AnnotationOfAnnotation> createAnnotationOfAnnotation(
			AnnotationOfAnnotation value) {
		// Built the same way as the ImageAnnotation wrapper, with the second static QName and the
		// AnnotationOfAnnotation class token.
		return new JAXBElement<AnnotationOfAnnotation>(
				_AnnotationOfAnnotation_QNAME, AnnotationOfAnnotation.class,
				null, value);
	}

}
