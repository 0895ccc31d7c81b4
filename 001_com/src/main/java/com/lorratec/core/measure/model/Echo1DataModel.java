/*
 * Measure of type ECHO1 whose display text joins the US_Y_POS value, labelled "Vel", and the US_GP
 * value, labelled "GP", with a separator: a newline in toFormatedValue and "<br/>" in
 * getMeasureValue(). Every value text has each "Short" substring removed, and the main value is
 * the US_Y_POS text.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class Echo1DataModel extends MeasureDataModel{

    static final long serialVersionUID = 210569144L;

    public Echo1DataModel(Boolean isSaved){
        super(isSaved);
        this.type = MeasureType.ECHO1;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_ECHO1);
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
        // A null separator is rejected before any value is read.
        if(sep == null) {
            throw new IllegalArgumentException("Separator cannot be null");
        }
        String[] displayValues = getMeasureValues();
        String value;
        value = displayValues[0] + sep;
        value += displayValues[1];

        return value;
    }

    private String[] getMeasureValues() {
        String[] values = new String[2];
        values[0] = "Vel" + getStringValue(MeasureValueType.US_Y_POS);
        values[1] = "GP" + getStringValue(MeasureValueType.US_GP);
        return values;
    }

    /**
     * replace removes every occurrence of the substring, wherever it sits in the superclass text.
     */
    @Override
    String getStringValue(MeasureValueType type) {
        return super.getStringValue(type).replace("Short", "");
    }

    @Override
    public String getMainStringValue() {
        return getStringValue(MeasureValueType.US_Y_POS);
    }

}
