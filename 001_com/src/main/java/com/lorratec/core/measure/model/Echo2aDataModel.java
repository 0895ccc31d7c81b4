/*
 * Measure of type ECHO2A whose display text is the US_Y_DELTA value and unit labelled
 * "&Delta;Dist.", always ending with the separator; its main value is the US_Y_POS entry instead.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class Echo2aDataModel extends MeasureDataModel {

    static final long serialVersionUID = 504469121L;

    public Echo2aDataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.ECHO2A;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ECHO2A);
    }

    @Override
    public String toFormatedValue(boolean onlyValue) {
        final StringBuilder sb = new StringBuilder();
        if (!onlyValue) {
            sb.append(super.toFormatedValue(onlyValue));
        }
        sb.append(this.getMeasureValue("\n"));
        return sb.toString();
    }

    @Override
    public String getMeasureValue() {
        return getMeasureValue("<br/>");
    }

    @Override
    public String getMeasureValue(String sep) {
        if(sep == null) {
            throw new IllegalArgumentException("Separator cannot be null");
        }
        // Requires a US_Y_DELTA entry in values, since getValue and getUnit are called on it
        // without a null check.
        String value = "&Delta;Dist. : " + values.get(MeasureValueType.US_Y_DELTA).getValue() + " "
                + values.get(MeasureValueType.US_Y_DELTA).getUnit() + sep;

        return value;
    }

    @Override
    public String getMainStringValue() {
        return values.get(MeasureValueType.US_Y_POS).getValue();
    }

}
