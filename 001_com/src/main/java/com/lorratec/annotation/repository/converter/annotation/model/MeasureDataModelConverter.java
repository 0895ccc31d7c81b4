/*
 * Turns a stored semantic annotation into the measurement model used by the measure tools. It
 * picks a concrete model subclass from the calculation's measure type, then fills in the fields
 * that every type shares. The converter is a stateless singleton and hands parts of the work to
 * sibling converters: MeasureValueModelConverter for the value map, PatientModelConverter for
 * patient data, SliceModelConverter for slices, PointConverter for each geometric point and
 * ImageAnnotationModelConverter for observation and inference entities. Many reads go
 * unconditionally to the first image and to the markup's text and shape parts, so an annotation is
 * expected to carry at least one image and a user.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.AngleDataModel;
import com.lorratec.core.measure.model.CircleDataModel;
import com.lorratec.core.measure.model.CobbAngleDataModel;
import com.lorratec.core.measure.model.ContinuousDataModel;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.DosePointerDataModel;
import com.lorratec.core.measure.model.Echo1DataModel;
import com.lorratec.core.measure.model.Echo2aDataModel;
import com.lorratec.core.measure.model.Echo2bDataModel;
import com.lorratec.core.measure.model.Echo3DataModel;
import com.lorratec.core.measure.model.EllipseDataModel;
import com.lorratec.core.measure.model.HeightDataModel;
import com.lorratec.core.measure.model.HounsfieldDataModel;
import com.lorratec.core.measure.model.ImageAnnotationModel;
import com.lorratec.core.measure.model.LabelTextDataModel;
import com.lorratec.core.measure.model.LineDataModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.PolylineDataModel;
import com.lorratec.core.measure.model.QuickLabelDataModel;
import com.lorratec.core.measure.model.RectangleDataModel;
import com.lorratec.core.measure.model.RightAngleDataModel;
import com.lorratec.core.measure.model.RoiDataModel;
import com.lorratec.core.measure.model.SUVDataModel;
import com.lorratec.core.measure.model.SegmentDataModel;
import com.lorratec.core.measure.model.ShortAxisDataModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.VolumeDataModel;
import com.lorratec.core.measure.model.VolumeWithMaskDataModel;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.core.measure.model.common.MeasureLabel;
import com.lorratec.core.xml.Converter;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.model.core.Point;
import com.lorratec.model.core.enums.PointType;
import com.lorratec.model.core.annotation.markup.Echo3GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShapeFilled;
import com.lorratec.model.core.annotation.markup.HeightGeometricShape;
import com.lorratec.model.core.annotation.markup.LineGeometricShape;
import com.lorratec.model.core.annotation.markup.PolylineGeometricShape;
import com.lorratec.model.core.annotation.markup.QuickLabelGeometricShape;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;

import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.Point3D;

/**
 * Implements only the annotation-to-model direction: convert takes a SemanticAnnotation and
 * returns a MeasureDataModel.
 */
public final class MeasureDataModelConverter implements Converter<MeasureDataModel, SemanticAnnotation> {

    /**
     * Shared logger for the warning, info and error messages written while recovering a missing
     * focus point.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_MEASURE);
    /**
     * Eagerly created single instance; the converter keeps no per-call state, so one instance
     * serves all callers.
     */
    private static final MeasureDataModelConverter INSTANCE = new MeasureDataModelConverter();

    /**
     * Private so that getInstance is the only way to obtain the converter.
     */
    private MeasureDataModelConverter() {
    }

    public static MeasureDataModelConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the model in a fixed order: first the concrete subclass and its type-specific flags,
     * then identity, user and presentation data, then values, patient, slices, axes and geometry,
     * and finally image annotation entities. The later instanceof checks for SUVDataModel and
     * DistanceDataModel depend on the subclass chosen first.
     */
    @Override
    public MeasureDataModel convert(final SemanticAnnotation annotation) {
        // Without a calculation measure there is no type to switch on, so null is returned instead
        // of a partial model.
        if ((annotation == null) || (annotation.getCalculation() == null) || (annotation.getCalculation().getMeasure() == null)) {
            return null;
        }
        MeasureDataModel measureDataModel = null;
        // The stored type string is mapped to a MeasureType; enum constants without their own case
        // below fall to the default branch.
        MeasureType measureType = MeasureType.getType(annotation.getCalculation().getMeasure().getType());
        switch (measureType) {

            case DISTANCE:
                measureDataModel = new DistanceDataModel(true);
                break;

            // A quick label needs the font size flag from its shape, which must be a
            // QuickLabelGeometricShape for the cast to hold. It also seeds a QUICK_LABEL value
            // from the text markup label and the annotation name, with an empty last argument.
            case QUICK_LABEL:
                measureDataModel = new QuickLabelDataModel(true);
                ((QuickLabelDataModel) measureDataModel).setFontSizeFactor(((QuickLabelGeometricShape) annotation.getMarkup().
                        getShapeMarkup().getGeometricShape()).isSizeFactor());
                measureDataModel.addValue(annotation.getMarkup().getTextMarkup().getLabel(), annotation.getName(),
                        MeasureValueType.QUICK_LABEL, "");
                break;

            case ANGLE:
                measureDataModel = new AngleDataModel(true);
                break;

            case COBB_ANGLE:
                measureDataModel = new CobbAngleDataModel(true);
                break;

            case ROI_RECTANGLE:
                measureDataModel = new RoiDataModel(true, MeasureType.ROI_RECTANGLE);
                break;

            case ROI_CIRCLE:
                measureDataModel = new RoiDataModel(true, MeasureType.ROI_CIRCLE);
                break;

            case ROI_POLY:
                measureDataModel = new RoiDataModel(true, MeasureType.ROI_POLY);
                break;

            case SUV:
                measureDataModel = new SUVDataModel(true);
                break;

            case SHORT_AXIS:
                measureDataModel = new ShortAxisDataModel(true);
                break;

            case ECHO1:
                measureDataModel = new Echo1DataModel(true);
                break;

            case ECHO2A:
                measureDataModel = new Echo2aDataModel(true);
                break;

            case ECHO2B:
                measureDataModel = new Echo2bDataModel(true);
                break;

            // ECHO3 keeps a reference line built from the shape's first and second points, each
            // converted through PointConverter.
            case ECHO3:
                measureDataModel = new Echo3DataModel(true);
                Echo3GeometricShape echo3GeometricShape = (Echo3GeometricShape) annotation.getMarkup().getShapeMarkup().getGeometricShape();
                Line line = new Line(PointConverter.getInstance().convert(echo3GeometricShape.getFirstPoint()), PointConverter.getInstance().convert((echo3GeometricShape.getSecondPoint())));
                ((Echo3DataModel) measureDataModel).setRefLine(line);
                break;

            // HEIGHT records whether the image was rotated, read from its HeightGeometricShape.
            case HEIGHT:
                measureDataModel = new HeightDataModel(true);
                ((HeightDataModel) measureDataModel).setImageRotated(((HeightGeometricShape) annotation.getMarkup().getShapeMarkup().getGeometricShape()).isRotated());
                break;

            case VOLUME:
                measureDataModel = new VolumeDataModel(true);
                break;

            case VOLUME_MASK:
                measureDataModel = new VolumeWithMaskDataModel(true);
                break;

            // Label text, like a quick label, stores the text markup label as a LABEL_TEXT value
            // under the annotation name.
            case LABEL_TEXT:
                measureDataModel = new LabelTextDataModel(true);
                measureDataModel.addValue(annotation.getMarkup().getTextMarkup().getLabel(), annotation.getName(),
                        MeasureValueType.LABEL_TEXT, "");
                break;
            // LINE copies the infinite flag from its LineGeometricShape.
            case LINE:
                measureDataModel = new LineDataModel(true);
                ((LineDataModel) measureDataModel).setInfiniteLine(((LineGeometricShape) annotation.getMarkup().getShapeMarkup().getGeometricShape()).isInfinite());
                break;

            case RECTANGLE:
                measureDataModel = new RectangleDataModel(true);
                break;

            case CIRCLE:
                measureDataModel = new CircleDataModel(true);
                break;

            // POLYLINE copies whether the polyline is closed from its PolylineGeometricShape.
            case POLYLINE:
                measureDataModel = new PolylineDataModel(true);
                ((PolylineDataModel) measureDataModel).setClosePolyline(((PolylineGeometricShape) annotation.getMarkup().getShapeMarkup().getGeometricShape()).isClosed());
                break;

            case SEGMENT:
                measureDataModel = new SegmentDataModel(true);
                break;

            case ELLIPSE:
                measureDataModel = new EllipseDataModel(true);
                break;

            case RIGHT_ANGLE:
                measureDataModel = new RightAngleDataModel(true);
                break;

            case HOUNSFIELD:
                measureDataModel = new HounsfieldDataModel(true);
                break;

            case CONTINUOUS:
                measureDataModel = new ContinuousDataModel(true);
                break;

            case DOSE_POINTER:
                measureDataModel = new DosePointerDataModel(true);
                break;

            // Any other type gets the base model; its type is still set just below.
            default:
                measureDataModel = new MeasureDataModel(true);
                break;
        }

        measureDataModel.setType(measureType);

        // The measure id is the annotation URI made relative to the annotation base URI. The
        // document id is derived the same way against the document base URI, and only when a
        // document URI exists.
        measureDataModel.setMeasureId(SemanticAnnotation.getBaseURI().relativize(annotation.getUri()).toString());
        if (annotation.getDocumentUri() != null) {
            measureDataModel.setDocumentId(SemanticDocument.getBaseURI().relativize(annotation.getDocumentUri()).toString());
        }
        // A non-empty MPR layout marks the measure as three-dimensional; otherwise the dimension
        // keeps the model's own default.
        if ((annotation.getPresentationState() != null) && (annotation.getPresentationState().getLayout() != null)
                && !annotation.getPresentationState().getLayout().isEmpty()) {
            measureDataModel.setDimension(3);
        }
        // A measure counts as saved when the annotation has an update time; deletion is encoded as
        // the string "1" or "0" from the deleted time.
        measureDataModel.setIsSaved(annotation.getUpdatedTime() != null);
        measureDataModel.setDeleted((annotation.getDeletedTime() != null) ? "1" : "0");
        // The user is read without a null check, so the annotation must carry one.
        measureDataModel.setUserLogin(annotation.getUser().getLoginName());
        measureDataModel.setUserId(annotation.getUser().getUserUID());
        measureDataModel.setName(annotation.getName());
        measureDataModel.setDescription(annotation.getDescription());

        // Layout and viewport are copied as they are. The focus point is then taken from the
        // presentation state or, if it is absent, recovered below.
        if (annotation.getPresentationState() != null) {
            measureDataModel.setMprLayout(annotation.getPresentationState().getLayout());

            measureDataModel.setMprSliceName(annotation.getPresentationState().getViewport());
            Point annotationFocusPoint = annotation.getPresentationState().getFocusPoint();

            // SUV models are exempt from recovery, so they get no focus point when none is stored.
            if ((null == annotationFocusPoint) && !(measureDataModel instanceof SUVDataModel)) {
                String annotationInfo = "measureID #" + SemanticAnnotation.getBaseURI().relativize(
                        annotation.getUri()).toString() + ", " + measureType;

                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("AnnotationModel (measureID #{}) does not include the FocusPoint. "
                            + "Trying to recover it with the PatientAxes", annotationInfo);
                }

                // Trying to recover the FocusPoint
                ImageTechnicalData imageTechnicalData = annotation.getImages().get(0).getTechnicalData();
                // Recovery uses the patient axes of the first image's technical data; their origin
                // becomes the focus point, typed as a patient position.
                PatientAxes patientAxes = null;
                if (null != imageTechnicalData) {
                    patientAxes = new PatientAxes(imageTechnicalData.getPatientAxes());
                }

                // Holds the reason recovery failed; it stays null on success, so the error log
                // below is skipped.
                String logErrorMsg = null;
                if (null != patientAxes) {
                    PatientPosition3D patientAxesOrigin = patientAxes.getOrigin();
                    if (null != patientAxesOrigin) {
                        annotationFocusPoint = new Point();
                        annotationFocusPoint.setX(patientAxesOrigin.getX());
                        annotationFocusPoint.setY(patientAxesOrigin.getY());
                        annotationFocusPoint.setZ(patientAxesOrigin.getZ());
                        annotationFocusPoint.setPointType(PointType.PATIENT_POSITION);

                        // Coordinates are printed with three decimals in the English locale, so
                        // 1.23456 appears as 1.235 whatever the default locale is.
                        String annotationPrintout = String.format(Locale.ENGLISH, "[%.3f,%.3f,%.3f]",
                                annotationFocusPoint.getX(), annotationFocusPoint.getY(), annotationFocusPoint.getZ());
                        LOGGER.info("AnnotationModel ({}) FocusPoint recovered with PatientAxes: {}",
                                annotationInfo, annotationPrintout);
                    } else {
                        logErrorMsg = "Unable to get the PatientAxes Origin";
                    }
                } else {
                    logErrorMsg = "Unable to get the PatientAxes";
                }

                if ((null != logErrorMsg) && LOGGER.isErrorEnabled()) {
                    LOGGER.error("AnnotationModel ({}) FocusPoint recovery failed. {}", annotationInfo, logErrorMsg);
                }
            }

            // When recovery fails, setFocusPoint is never called and the model keeps whatever
            // focus point it had.
            if (null != annotationFocusPoint) {
                measureDataModel.setFocusPoint(PointConverter.getInstance().convert(annotationFocusPoint));
            }
        }

        // Values and patient come from sibling converters.
        measureDataModel.setValues(MeasureValueModelConverter.getInstance().convert(annotation));
        measureDataModel.setPatientModel(PatientModelConverter.getInstance().convert(annotation));
        // The only label ever added is MEASURE_TRACKER, and only when the annotation was added in
        // the measure tracker, so the list may be empty.
        List<MeasureLabel> labels = new ArrayList<>();
        if (annotation.isAddedInMeasureTracker()) {
            labels.add(MeasureLabel.MEASURE_TRACKER);
        }
        measureDataModel.setLabels(labels);

        // Image position and orientation come from the first image only, even when the annotation
        // references several images.
        measureDataModel.setImagePosition(annotation.getImages().get(0).getImagePosition());
        measureDataModel.setImageOrientation(annotation.getImages().get(0).getImageOrientation());

        // Slices are stored with one-based indices: the first converted slice goes to index 1, the
        // second to index 2, and so on.
        List<SliceModel> slices = SliceModelConverter.getInstance().convert(annotation);
        for (int i = 0; i < slices.size(); i++) {
            measureDataModel.setSlice(slices.get(i), i + 1);
        }
        // Technical data is optional. When present, its patient axes go to setAxes, its voxel
        // reslice axes go to setPatientAxes, and its region id, if set, goes to setUsRegionId.
        ImageTechnicalData imageTechnicalData = annotation.getImages().get(0).getTechnicalData();
        if (imageTechnicalData != null) {
            measureDataModel.setAxes(imageTechnicalData.getPatientAxes());
            measureDataModel.setPatientAxes(imageTechnicalData.getVoxelResliceAxes());
            if (imageTechnicalData.getRegionId() != null) {
                measureDataModel.setUsRegionId(imageTechnicalData.getRegionId());
            }
        }
        List<Point3D> measurePoints = new ArrayList<>();
        // Geometry is read only when markup exists; that markup must then carry both a text part
        // and a shape part.
        if (annotation.getMarkup() != null) {
            measureDataModel.setLabelPosition(PointConverter.getInstance().convert(annotation.getMarkup().getTextMarkup().getPoint()));
            // Distance models store a line from the shape's first two points, so the shape needs
            // at least two points and any further points are ignored.
            if (measureDataModel instanceof DistanceDataModel) {
                List<Point> points = annotation.getMarkup().getShapeMarkup().getGeometricShape().getPoints();
                Point3D firstPoint = PointConverter.getInstance().convert(points.get(0));
                Point3D secondPoint = PointConverter.getInstance().convert(points.get(1));
                ((DistanceDataModel) measureDataModel).setLine(new Line(firstPoint, secondPoint));
            } else {
                // Every other model receives all shape points in their stored order. A point whose
                // type PointConverter does not handle becomes a null entry.
                for (Point annotationPoint : annotation.getMarkup().getShapeMarkup().getGeometricShape().getPoints()) {
                    measurePoints.add(PointConverter.getInstance().convert(annotationPoint));
                }

                measureDataModel.setPoints(measurePoints);
            }
            // The filled setting maps to two flags: INSIDE sets hidden-inside, OUTSIDE sets
            // hidden-outside, and any other value sets both to false.
            measureDataModel.setHiddenInside(GeometricShapeFilled.INSIDE.equals(annotation.getMarkup().getShapeMarkup().getGeometricShape().getFilled()));
            measureDataModel.setHiddenOutside(GeometricShapeFilled.OUTSIDE.equals(annotation.getMarkup().getShapeMarkup().getGeometricShape().getFilled()));
            // The colour comes from the text markup, not from the shape.
            measureDataModel.setColorRGB(annotation.getMarkup().getTextMarkup().getColor());
        }

        // The image annotation entities are always converted but are copied only if the model
        // already holds an image annotation. The three entity lists then replace the ones on it.
        ImageAnnotationModel imageAnnotationModel = ImageAnnotationModelConverter.getInstance().convert(annotation);
        if (measureDataModel.getImageAnnotation() != null) {
            measureDataModel.getImageAnnotation().setImagingObservationEntityModels(imageAnnotationModel.getImagingObservationEntityModels());
            measureDataModel.getImageAnnotation().setInferenceEntityModels(imageAnnotationModel.getInferenceEntityModels());
            measureDataModel.getImageAnnotation().setImagingPhysicalEntityModels(imageAnnotationModel.getImagingPhysicalEntityModels());
        }

        return measureDataModel;
    }

}
