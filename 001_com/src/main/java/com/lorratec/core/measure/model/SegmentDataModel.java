/*
 * Defines the segment measure; it adds no fields and only sets its type and segment annotation,
 * leaving data, equality and stream handling to the parent.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

/**
 * Data model to draw segment measure.
 *
 */
public class SegmentDataModel extends MeasureDataModel {

    private static final long serialVersionUID = 2730395930038250893L;

    /**
     * Constructor.
     *
     * @param isSaved
     */
    public SegmentDataModel(final Boolean isSaved) {
        super(isSaved);
        this.type = MeasureType.SEGMENT;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_SEGMENT);
    }
}
