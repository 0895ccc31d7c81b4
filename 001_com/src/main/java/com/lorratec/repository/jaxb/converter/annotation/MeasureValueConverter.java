/*
 * Converts one measure value element. The value is stored as a float when its text parses as a
 * number, and as the raw text otherwise.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.MeasureQuantity;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.calculation.MeasureValueUnit;
import com.lorratec.repository.jaxb.MeasureValueType;

public final class MeasureValueConverter
    implements Converter<MeasureValue, MeasureValueType>
{

    private static final MeasureValueConverter INSTANCE = new MeasureValueConverter();

    private MeasureValueConverter()
    {
    }

    public static MeasureValueConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public MeasureValue convert(MeasureValueType param)
    {
        if (param == null) {
            return null;
        }

        final MeasureValue measureValue = new MeasureValue();

        measureValue.setType(param.getType());
        // The quantity is optional. When present it is upper-cased to match a MeasureQuantity
        // constant name, and a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        if (param.getQuantity() != null)
            measureValue.setQuantity(MeasureQuantity.valueOf(param.getQuantity().toUpperCase()));

        measureValue.setMaster(param.isMaster());
        measureValue.setUnit(MeasureValueUnit.getEnum(param.getUnit()));
        String value = param.getValue();

        // For example, 12.5 is stored as the float 12.5, while non-numeric text is caught and kept
        // through the String overload of setValue. A null value leaves the value unset.
        try {
            if (value != null)
                measureValue.setValue(Float.valueOf(value));
        }
        catch (NumberFormatException nfe) {
            measureValue.setValue(param.getValue());
        }

        return measureValue;
    }

}
