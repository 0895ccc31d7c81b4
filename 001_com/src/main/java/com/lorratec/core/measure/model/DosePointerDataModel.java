/*
 * Dose pointer measure whose value is the DOSE_POINTER entry, or an empty string when that entry
 * is missing; the same text serves as its main value.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class DosePointerDataModel extends MeasureDataModel{

    private static final long serialVersionUID = -4397242979234560580L;

    public DosePointerDataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.DOSE_POINTER;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_DOSE_POINTER);
    }

    @Override
    public String getMeasureValue() {
        MeasureValueModel hounsfieldValue = values.get(MeasureValueType.DOSE_POINTER);
        return hounsfieldValue != null ? hounsfieldValue.getValue() : "";
    }

    @Override
    public String getMainStringValue() {
        return getMeasureValue();
    }
}
