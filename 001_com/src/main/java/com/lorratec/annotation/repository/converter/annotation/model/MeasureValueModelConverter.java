/*
 * Builds the ordered map of measurement values for an annotation, with one entry per stored value
 * keyed by its value type. Numbers are trimmed to a precision chosen by the measure type and
 * turned into strings; other values are stringified directly. A missing annotation, calculation,
 * measure or value list yields an empty map rather than null.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.MeasureType;
import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.Annotation;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorratec.util.MathTools;

public final class MeasureValueModelConverter implements Converter<Map<MeasureValueType, MeasureValueModel>, Annotation> {

    /**
     * Single shared instance; the converter holds no state between calls.
     */
    private static final MeasureValueModelConverter INSTANCE = new MeasureValueModelConverter();

    private MeasureValueModelConverter() {
    }

    public static MeasureValueModelConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Entries keep the order of the stored values. A later value with the same type replaces the
     * earlier model but keeps the earlier position, as LinkedHashMap does.
     */
    @Override
    public Map<MeasureValueType, MeasureValueModel> convert(final Annotation annotation) {
        Map<MeasureValueType, MeasureValueModel> result = new LinkedHashMap<>();

        Calculation calculation = (annotation != null) ? annotation.getCalculation() : null;
        Measure measure = (calculation != null) ? calculation.getMeasure() : null;
        List<MeasureValue> measureValues = (measure != null) ? measure.getMeasureValues() : null;
        if (measureValues == null) {
            return result;
        }

        MeasureType measureType = MeasureType.getType(measure.getType());
        for (MeasureValue measureValue : measureValues) {
            MeasureValueModel measureValueModel = new MeasureValueModel();
            measureValueModel.setMasterValue(measureValue.isMaster());

            // Precision depends on the measure type: the four echo types and VOLUME_MASK keep 2
            // decimals, VOLUME keeps 3, and all other types keep 1.
            int decimals;
            switch (measureType) {
                case ECHO1:
                case ECHO2A:
                case ECHO2B:
                case ECHO3:
                    decimals = 2;
                    break;
                case VOLUME:
                    decimals = 3;
                    break;
                case VOLUME_MASK:
                    decimals = 2;
                    break;
                default:
                    decimals = 1;
                    break;
            }

            Object measureValueObject;
            // Floats go through limitDecimals and are stringified below. Doubles get extra
            // handling so that whole numbers print without a fraction.
            if (measureValue.getValue() instanceof Float) {
                measureValueObject = MathTools.limitDecimals(((Float) measureValue.getValue()).floatValue(), decimals);
            } else if (measureValue.getValue() instanceof Double) {
                double measureValueDouble = MathTools.limitDecimalAsDouble(
                        ((Double) measureValue.getValue()).doubleValue(), decimals);
                // The test compares the original double, not the limited one, with the rounded
                // limited value. So 12.0 prints as "12" when its limited form rounds to 12, while
                // 4.96 can never equal a whole number and keeps the limited double's text.
                if (((Double) measureValue.getValue()).doubleValue() == Math.round(measureValueDouble)) {
                    measureValueObject = String.valueOf(Math.round(measureValueDouble));
                } else {
                    measureValueObject = String.valueOf(measureValueDouble);
                }
            } else {
                // Any other value, including null, passes through unchanged; String.valueOf then
                // yields its toString or the text "null".
                measureValueObject = measureValue.getValue();
            }
            measureValueModel.setValue(String.valueOf(measureValueObject));
            // The unit stays unset when the value has none.
            if (measureValue.getUnit() != null) {
                measureValueModel.setUnit(measureValue.getUnit().getUnit());
            }
            measureValueModel.setType(MeasureValueType.getValueType(measureValue.getType()));
            measureValueModel.setDescription(measureValue.getDescription());

            result.put(MeasureValueType.getValueType(measureValue.getType()), measureValueModel);
        }

        return result;
    }

}
