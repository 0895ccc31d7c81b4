/*
 * Converts a calculation's measure element into a model Measure. Its type is copied, and each
 * measure value goes through MeasureValueConverter in document order.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.repository.jaxb.CalculationType;
import com.lorratec.repository.jaxb.MeasureValueType;

import java.util.ArrayList;
import java.util.List;

public final class MeasureConverter
    implements Converter<Measure, CalculationType.Measure>
{

    private static final MeasureConverter INSTANCE = new MeasureConverter();

    private MeasureConverter()
    {
    }

    public static MeasureConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Measure convert(CalculationType.Measure param)
    {
        if (param == null) {
            return null;
        }

        final Measure measure = new Measure();
        measure.setType(param.getType());

        final List<MeasureValue> measureValues = new ArrayList<MeasureValue>();
        // A null entry in the list would be added as null, because MeasureValueConverter maps null
        // to null.
        for (MeasureValueType measureValue : param.getMeasureValue()) {
            measureValues.add(MeasureValueConverter.getInstance().convert(measureValue));
        }
        // An element with no values still gets an empty list, not null.
        measure.setMeasureValues(measureValues);

        return measure;
    }

}
