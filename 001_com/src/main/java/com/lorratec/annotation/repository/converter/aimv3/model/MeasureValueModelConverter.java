/*
 * Flattens AIM v3 calculations into a map of measure values keyed by value type. It walks each
 * calculation, then each of its results, then each result's data entries. For every data entry it
 * builds one measure value holding the result's unit, the calculation's description and the data
 * value as text.
 */
package com.lorratec.annotation.repository.converter.aimv3.model;

import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.xml.Converter;
import com.lorratec.repository.jaxb.aimv3.Annotation;
import com.lorratec.repository.jaxb.aimv3.Calculation;
import com.lorratec.repository.jaxb.aimv3.CalculationData;
import com.lorratec.repository.jaxb.aimv3.CalculationResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeasureValueModelConverter implements Converter<Map<MeasureValueType, MeasureValueModel>, Annotation.CalculationCollection> {

    private static final MeasureValueModelConverter INSTANCE = new MeasureValueModelConverter();

    private MeasureValueModelConverter() {
    }

    public static MeasureValueModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Map<MeasureValueType, MeasureValueModel> convert(Annotation.CalculationCollection param) {
        // LinkedHashMap keeps insertion order, and a null collection returns this empty map.
        Map<MeasureValueType, MeasureValueModel> result = new LinkedHashMap<>();

        if (param == null) {
            return result;
        }

        for (Calculation calculation : param.getCalculation()) {
            for (CalculationResult calculationResult : calculation.getCalculationResultCollection().getCalculationResult()) {

                for (CalculationData calculationData : calculationResult.getCalculationDataCollection().getCalculationData()) {
                    final MeasureValueModel measureValueModel = new MeasureValueModel();
                    measureValueModel.setUnit(calculationResult.getUnitOfMeasure());
                    measureValueModel.setType(MeasureValueType.GENERIC);
                    measureValueModel.setValue(String.valueOf(calculationData.getValue()));
                    measureValueModel.setDescription(calculation.getDescription());
                    // Every entry uses the GENERIC key, so each put replaces the one before. For
                    // example, two calculations with three data values each build six models, and
                    // only the last one remains in the map.
                    result.put(MeasureValueType.GENERIC, measureValueModel);
                }

            }
        }
        return result;
    }
}
