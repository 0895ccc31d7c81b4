/*
 * Measure model for a pointer label. The constructor fixes its type and annotation code, and both
 * value getters return the stored LABEL_TEXT value, or an empty string when none is stored.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class LabelTextDataModel extends MeasureDataModel {

    private static final long serialVersionUID = -983200084557832673L;

    public LabelTextDataModel(Boolean isSaved) {
        super(isSaved);
        type = MeasureType.LABEL_TEXT;
        imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_LABEL_TEXT);

    }

    @Override
    public String getMeasureValue() {
        MeasureValueModel text = values.get(MeasureValueType.LABEL_TEXT);
        return text != null ? text.getValue() : "";
    }

    @Override
    public String getMainStringValue() {
        return getMeasureValue();
    }
}
