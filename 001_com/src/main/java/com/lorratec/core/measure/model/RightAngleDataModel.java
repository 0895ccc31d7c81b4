package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

/**
 * Data model for the right angle measurement.
 *
 */
public class RightAngleDataModel extends MeasureDataModel {

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 1568378925160360394L;

    /**
     * Constructor.
     *
     * @param isSaved
     */
    public RightAngleDataModel(final Boolean isSaved) {
        // Type and annotation are fixed here. The saved flag goes to the parent unchanged.
        super(isSaved);
        this.type = MeasureType.RIGHT_ANGLE;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_RIGHT_ANGLE);
    }
}
