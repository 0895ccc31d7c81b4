/*
 * Maps a stored calculation element to a model Calculation. Only its measure is carried over,
 * through MeasureConverter.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.repository.jaxb.CalculationType;

public final class CalculationConverter
    implements Converter<Calculation, CalculationType>
{

    private static final CalculationConverter INSTANCE = new CalculationConverter();

    private CalculationConverter()
    {
    }

    public static CalculationConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Calculation convert(CalculationType param)
    {
        // A missing calculation maps to null, not to an empty Calculation, so callers must handle
        // null.
        if (param == null) {
            return null;
        }

        final Calculation calculation = new Calculation();
        calculation.setMeasure(MeasureConverter.getInstance().convert(param.getMeasure()));

        return calculation;
    }

}
