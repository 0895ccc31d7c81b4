/*
 * Flattens an AIM calculation collection into one Calculation holding one GENERIC Measure. Each
 * data entry in each result of each calculation becomes one MeasureValue. That value carries its
 * result's unit and its calculation's description, so the output no longer shows which values came
 * from the same calculation or result.
 */
package com.lorratec.repository.jaxb.converter.aimv3;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.calculation.MeasureValueUnit;
import com.lorratec.repository.jaxb.aimv3.Annotation;
import com.lorratec.repository.jaxb.aimv3.CalculationData;
import com.lorratec.repository.jaxb.aimv3.CalculationResult;

import java.util.ArrayList;
import java.util.List;

public final class CalculationConverter
    implements Converter<Calculation, Annotation.CalculationCollection>
{

    /**
     * The converter keeps no state, so the one shared instance from getInstance serves all
     * callers.
     */
    private static final CalculationConverter INSTANCE = new CalculationConverter();

    private CalculationConverter()
    {
    }

    public static CalculationConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Calculation convert(Annotation.CalculationCollection param)
    {
        final Calculation calculation = new Calculation();

        Measure measure = new Measure();
        List<MeasureValue> measureValues = new ArrayList<>();
        // The list is attached before it is filled, so the values the loop adds end up in the
        // measure.
        measure.setMeasureValues(measureValues);
        calculation.setMeasure(measure);

        measure.setType("GENERIC");

        // Example: two calculations, each with one result of three data entries, give six measure
        // values in one flat list.
        for (com.lorratec.repository.jaxb.aimv3.Calculation aimCalculation : param.getCalculation()) {

            for (CalculationResult calculationResult : aimCalculation.getCalculationResultCollection()
                    .getCalculationResult()) {
                for (CalculationData calculationData : calculationResult.getCalculationDataCollection().getCalculationData()) {

                    final MeasureValue measureValue = new MeasureValue();
                    // The value is narrowed to float, so extra digits are dropped; for example
                    // 0.1234567891 is stored as about 0.12345679.
                    measureValue.setValue((float) calculationData.getValue());
                    measureValue.setUnit(MeasureValueUnit.getEnum(calculationResult.getUnitOfMeasure()));
                    measureValue.setDescription(aimCalculation.getDescription());
                    measureValue.setType("GENERIC");
                    measureValues.add(measureValue);
                }
            }
        }

        return calculation;
    }
}
