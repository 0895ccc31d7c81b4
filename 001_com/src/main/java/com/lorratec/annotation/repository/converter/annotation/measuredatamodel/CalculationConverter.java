/*
 * Wraps a measure data model in a new calculation whose measure comes from MeasureConverter. A
 * null model gives null rather than an empty calculation.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Calculation;

public final class CalculationConverter implements Converter<Calculation, MeasureDataModel> {

    private static final CalculationConverter INSTANCE = new CalculationConverter();

    private CalculationConverter() {
    }

    public static CalculationConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Calculation convert(MeasureDataModel param) {
        if(param == null){
            return null;
        }

        Calculation calculation = new Calculation();

        // MeasureConverter receives the whole model. Only the measure is set here, and other
        // calculation fields keep their defaults.
        calculation.setMeasure(MeasureConverter.getInstance().convert(param));

        return calculation;
    }

}
