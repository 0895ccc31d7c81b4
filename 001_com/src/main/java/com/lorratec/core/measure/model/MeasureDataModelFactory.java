/*
 * Eagerly created single instance that builds measure models for a MeasureType. createMeasure maps
 * a type to a new instance of the matching model class. copyModel does the same for an existing
 * model's type and then calls copy(model) on the new instance. The two switches cover the same
 * cases and must change together and with MeasureType. ROI_CIRCLE, ROI_POLY and ROI_RECTANGLE
 * share RoiDataModel, which receives the type, and GENERIC maps to the base MeasureDataModel.
 */
package com.lorratec.core.measure.model;

public final class MeasureDataModelFactory {

    /**
     * Built when the class is initialised, so getInstance never returns null and needs no locking.
     */
    private static final MeasureDataModelFactory INSTANCE = new MeasureDataModelFactory();

    /**
     * private Constructor
     */
    private MeasureDataModelFactory() {
    }

    /**
     * @return MeasureDataModelFactory instance
     */
    public static MeasureDataModelFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Copy the model
     * @param model the model to copy
     * @return the measure copied
     */
    public MeasureDataModel copyModel(MeasureDataModel model) {
        MeasureDataModel newModel = null;
        // A null model gives a null copy; the check comes before getType() is called on it.
        if (model == null) {
            return null;
        }

        // The new model's class follows the source's type, not its runtime class, and it keeps the
        // source's isSaved flag, so a saved measure is copied as saved.
        switch (model.getType()) {
            case ANGLE:
                newModel = new AngleDataModel(model.getIsSaved());
                break;
            case COBB_ANGLE:
                newModel = new CobbAngleDataModel(model.getIsSaved());
                break;
            case DISTANCE:
                newModel = new DistanceDataModel(model.getIsSaved());
                break;
            case VOLUME:
                newModel = new VolumeDataModel(model.getIsSaved());
                break;
            case VOLUME_MASK:
                newModel = new VolumeWithMaskDataModel(model.getIsSaved());
                break;
            case QUICK_LABEL:
                newModel = new QuickLabelDataModel(model.getIsSaved());
                break;
            case LABEL_TEXT:
                newModel = new LabelTextDataModel(model.getIsSaved());
                break;
            case ROI_CIRCLE:
            case ROI_POLY:
            case ROI_RECTANGLE:
                // The type is passed on so the copy keeps which of the three ROI shapes it is.
                newModel = new RoiDataModel(model.getIsSaved(), model.getType());
                break;
            case SUV:
                newModel = new SUVDataModel(model.getIsSaved());
                break;
            case SHORT_AXIS:
                newModel = new ShortAxisDataModel(model.getIsSaved());
                break;
            case ECHO1:
                newModel = new Echo1DataModel(model.getIsSaved());
                break;
            case ECHO2A:
                newModel = new Echo2aDataModel(model.getIsSaved());
                break;
            case ECHO2B:
                newModel = new Echo2bDataModel(model.getIsSaved());
                break;
            case ECHO3:
                newModel = new Echo3DataModel(model.getIsSaved());
                break;
            case POINT:
                newModel = new PointDataModel(model.getIsSaved());
                break;
            case LINE:
                newModel = new LineDataModel(model.getIsSaved());
                break;
            case RECTANGLE:
                newModel = new RectangleDataModel(model.getIsSaved());
                break;
            case CIRCLE:
                newModel = new CircleDataModel(model.getIsSaved());
                break;
            case POLYLINE:
                newModel = new PolylineDataModel(model.getIsSaved());
                break;
            case SEGMENT:
                newModel = new SegmentDataModel(model.getIsSaved());
                break;
            case ELLIPSE:
                newModel = new EllipseDataModel(model.getIsSaved());
                break;
            case RIGHT_ANGLE:
                newModel = new RightAngleDataModel(model.getIsSaved());
                break;
            case HEIGHT:
                newModel = new HeightDataModel(model.getIsSaved());
                break;
            case HOUNSFIELD:
                newModel = new HounsfieldDataModel(model.getIsSaved());
                break;
            case DOSE_POINTER:
                newModel = new DosePointerDataModel(model.getIsSaved());
                break;
            case CONTINUOUS:
                newModel = new ContinuousDataModel(model.getIsSaved());
                break;
            case GENERIC:
                // GENERIC builds the base class itself rather than a subclass.
                newModel = new MeasureDataModel(model.getIsSaved());
                break;
            // Each current MeasureType constant has its own case, so this is reached only for a
            // constant without one, which leaves newModel null.
            default:
        }
        // Runs after the subclass constructor, so copy(model) receives the source once the new
        // model's own defaults, such as the type and annotation that LineDataModel sets, are in
        // place.
        newModel.copy(model);
        return newModel;
    }

    /**
     * Instantiate the appropriate MeasureDataModel class depending on the
     * MeasureType passed in parameter
     *
     * @param type the measure type
     * @return the model instantiated
     */
    public MeasureDataModel createMeasure(MeasureType type) {

        // Null is rejected first; switching on a null enum would otherwise throw a
        // NullPointerException.
        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        }

        MeasureDataModel newModel = null;

        switch (type) {
            case ANGLE:
                // Every new measure is created with isSaved true, unlike copyModel, which carries
                // over the source's flag.
                newModel = new AngleDataModel(true);
                break;
            case COBB_ANGLE:
                newModel = new CobbAngleDataModel(true);
                break;
            case DISTANCE:
                newModel = new DistanceDataModel(true);
                break;
            case VOLUME:
                newModel = new VolumeDataModel(true);
                break;
            case VOLUME_MASK:
                newModel = new VolumeWithMaskDataModel(true);
                break;
            case QUICK_LABEL:
                newModel = new QuickLabelDataModel(true);
                break;
            case LABEL_TEXT:
                newModel = new LabelTextDataModel(true);
                break;
            case ROI_CIRCLE:
            case ROI_POLY:
            case ROI_RECTANGLE:
                // The single RoiDataModel class takes the requested type to tell its three shapes
                // apart.
                newModel = new RoiDataModel(true, type);
                break;
            case SUV:
                newModel = new SUVDataModel(true);
                break;
            case SHORT_AXIS:
                newModel = new ShortAxisDataModel(true);
                break;
            case ECHO1:
                newModel = new Echo1DataModel(true);
                break;
            case ECHO2A:
                newModel = new Echo2aDataModel(true);
                break;
            case ECHO2B:
                newModel = new Echo2bDataModel(true);
                break;
            case ECHO3:
                newModel = new Echo3DataModel(true);
                break;
            case POINT:
                newModel = new PointDataModel(true);
                break;
            case LINE:
                newModel = new LineDataModel(true);
                break;
            case RECTANGLE:
                newModel = new RectangleDataModel(true);
                break;
            case CIRCLE:
                newModel = new CircleDataModel(true);
                break;
            case POLYLINE:
                newModel = new PolylineDataModel(true);
                break;
            case SEGMENT:
                newModel = new SegmentDataModel(true);
                break;
            case ELLIPSE:
                newModel = new EllipseDataModel(true);
                break;
            case RIGHT_ANGLE:
                newModel = new RightAngleDataModel(true);
                break;
            case HEIGHT:
                newModel = new HeightDataModel(true);
                break;
            case HOUNSFIELD:
                newModel = new HounsfieldDataModel(true);
                break;
            case DOSE_POINTER:
                newModel = new DosePointerDataModel(true);
                break;
            case CONTINUOUS:
                newModel = new ContinuousDataModel(true);
                break;
            case GENERIC:
               newModel = new MeasureDataModel(true);
                break;
            // As in copyModel, each current constant has a case; a type without one makes this
            // method return null.
            default:
        }
        return newModel;
    }

}
