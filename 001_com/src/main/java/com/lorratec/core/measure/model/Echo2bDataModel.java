/*
 * Measure of type ECHO2B whose display text has three value-and-unit parts, US_X_DELTA labelled
 * "&Delta;Time", US_Y_DELTA labelled "&Delta;Vel." and US_SLOPE labelled "Slope", joined by the
 * separator with none after the last; the main value is the US_Y_POS entry.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class Echo2bDataModel extends MeasureDataModel {

    static final long serialVersionUID = 504469121L;

    public Echo2bDataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.ECHO2B;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ECHO2B);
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
        // All three entries must be present in values, since getValue and getUnit are called on
        // each without a null check.
        String value = "&Delta;Time : " + values.get(MeasureValueType.US_X_DELTA).getValue() + " "
                + values.get(MeasureValueType.US_X_DELTA).getUnit() + sep;
        value += "&Delta;Vel. : " + values.get(MeasureValueType.US_Y_DELTA).getValue() + " "
                + values.get(MeasureValueType.US_Y_DELTA).getUnit() + sep;
        value += "Slope : " + values.get(MeasureValueType.US_SLOPE).getValue() + " "
                + values.get(MeasureValueType.US_SLOPE).getUnit();

        return value;
    }

    @Override
    public String getMainStringValue() {
        return values.get(MeasureValueType.US_Y_POS).getValue();
    }

}
