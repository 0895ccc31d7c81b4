package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

/**
 * Data model to draw rectangle measure.
 *
 */
public class RectangleDataModel extends MeasureDataModel {
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = -1464689296135837537L;

    /**
     * Constructor.
     *
     * @param isSaved
     */
    public RectangleDataModel(final Boolean isSaved) {
        // Type and annotation are fixed here. The saved flag goes to the parent unchanged.
        super(isSaved);
        this.type = MeasureType.RECTANGLE;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_RECTANGLE);
    }
}
