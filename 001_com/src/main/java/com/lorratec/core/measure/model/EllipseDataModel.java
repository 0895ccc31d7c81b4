/*
 * Ellipse measure that only sets its type to ELLIPSE and its annotation entry, inheriting
 * everything else.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class EllipseDataModel extends MeasureDataModel{

    private static final long serialVersionUID = 6247779728729603489L;

    public EllipseDataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.ELLIPSE;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ELLIPSE);
    }

}
