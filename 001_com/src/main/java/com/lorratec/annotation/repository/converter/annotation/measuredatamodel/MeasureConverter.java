package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Measure;

import java.util.ArrayList;
import java.util.List;

/**
 * The MeasureConverter class is responsible for converting MeasureDataModel objects to Measure objects. This class
 * implements the Converter interface.
 *
 */
public final class MeasureConverter implements Converter<Measure, MeasureDataModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final MeasureConverter INSTANCE = new MeasureConverter();

    private MeasureConverter() {

    }

    /**
     * Retrieves the instance of the MeasureConverter class.
     *
     * @return the instance of the MeasureConverter class
     */
    public static MeasureConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a {@code MeasureDataModel} object to a {@code Measure} object.
     *
     * @param param The {@code MeasureDataModel} object to be converted
     * 
     * @return The converted {@code Measure} object
     */
    @Override
    public Measure convert(final MeasureDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        final Measure measure = new Measure();
        // The type must be non-null. Its label, not the enum name, is stored.
        measure.setType(param.getType().getLabel());

        final List<MeasureValueModel> measureValues = new ArrayList<>();
        // For a model with no values map this receives an empty list, never null.
        measure.setMeasureValues(MeasureValueConverter.getInstance().convert(param));
        return measure;
    }

}
