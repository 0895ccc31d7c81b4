/*
 * Turns every entry of a MeasureDataModel's values map into a MeasureValue, in the map's iteration
 * order. Each value type is mapped to a physical quantity, and the type name, master flag, unit,
 * description and value are copied over. A null model or a null map gives a new empty list rather
 * than null, so callers can always iterate the result. Value text that parses as a float is stored
 * as a Float, and any other text is stored as given.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.MeasureQuantity;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.model.core.annotation.calculation.MeasureValueUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The {@code MeasureValueConverter} class is responsible for converting a {@link MeasureDataModel} object into a list of
 * {@link MeasureValue} objects. It implements the {@link Converter} interface to perform the conversion.
 *
 */
public final class MeasureValueConverter implements Converter<List<MeasureValue>, MeasureDataModel> {

    /**
     * Shared instance; the converter keeps no state between calls.
     */
    private static final MeasureValueConverter INSTANCE = new MeasureValueConverter();

    private MeasureValueConverter() {
    }

    /**
     * Retrieves the singleton instance of the {@code MeasureValueConverter}.
     *
     * @return the instance of the {@code MeasureValueConverter}
     */
    public static MeasureValueConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts the given {@link MeasureDataModel} into a list of {@link MeasureValue}.
     *
     * @param param The {@link MeasureDataModel} instance to be converted.
     * 
     * @return A list of {@link MeasureValue} extracted from the given {@link MeasureDataModel}. If the input is
     *         {@code null} or the values map is empty, an empty list is returned.
     */
    @Override
    public List<MeasureValue> convert(final MeasureDataModel param) {
        // Created before the null check so that the early return also hands back a usable empty
        // list.
        final List<MeasureValue> measureValues = new ArrayList<>();
        if (param == null || param.getValues() == null) {
            return measureValues;
        }

        final Map<MeasureValueType, MeasureValueModel> map = param.getValues();
        // Only the map's values are read; each quantity comes from the model's own type, not from
        // the map key.
        for (final MeasureValueModel measureValueModel : map.values()) {
            final MeasureValue measureValue = new MeasureValue();
            // Types with no case here reach the default branch and leave the quantity unset,
            // although the type, unit and value are still filled below.
            switch (measureValueModel.getType()) {
                case DISTANCE_D1:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case ANGLE_A1:
                    measureValue.setQuantity(MeasureQuantity.ANGLE);
                    break;
                // All four ROI statistics (min, max, mean and standard deviation) are radio
                // densities.
                case ROI_MIN:
                    measureValue.setQuantity(MeasureQuantity.RADIO_DENSITY);
                    break;
                case ROI_MAX:
                    measureValue.setQuantity(MeasureQuantity.RADIO_DENSITY);
                    break;
                case ROI_MEAN:
                    measureValue.setQuantity(MeasureQuantity.RADIO_DENSITY);
                    break;
                case ROI_STDDEV:
                    measureValue.setQuantity(MeasureQuantity.RADIO_DENSITY);
                    break;
                // The three SUV readings are activities, while SUV_RAD is a length and SUV_VOL a
                // volume.
                case SUV_MAX:
                    measureValue.setQuantity(MeasureQuantity.ACTIVITY);
                    break;
                case SUV_AVG:
                    measureValue.setQuantity(MeasureQuantity.ACTIVITY);
                    break;
                case SUV_9MAX:
                    measureValue.setQuantity(MeasureQuantity.ACTIVITY);
                    break;
                case SUV_RAD:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case SUV_VOL:
                    measureValue.setQuantity(MeasureQuantity.VOLUME);
                    break;
                // The long axis, short axis and their sum are lengths; their product multiplies
                // two lengths, so it is an area.
                case SAX_LONG:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case SAX_SHORT:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case SAX_SUM:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case SAX_PRODUCT:
                    measureValue.setQuantity(MeasureQuantity.AREA);
                    break;
                // The unit picks the quantity: "cm/s" style units give velocity and "cm" gives
                // length. Any other unit, or one getEnum does not recognise, leaves the quantity
                // unset.
                case US_Y_POS:
                    if (MeasureValueUnit.CM_PER_S.equals(MeasureValueUnit.getEnum(measureValueModel.getUnit()))) {
                        measureValue.setQuantity(MeasureQuantity.VELOCITY);
                    } else if (MeasureValueUnit.CM.equals(MeasureValueUnit.getEnum(measureValueModel.getUnit()))) {
                        measureValue.setQuantity(MeasureQuantity.LENGTH);
                    }
                    break;
                case US_GP:
                    measureValue.setQuantity(MeasureQuantity.PRESSURE);
                    break;
                // A change along the horizontal axis is a duration, and a change along the
                // vertical axis (next case) is a velocity.
                case US_X_DELTA:
                    measureValue.setQuantity(MeasureQuantity.DURATION);
                    break;
                case US_Y_DELTA:
                    measureValue.setQuantity(MeasureQuantity.VELOCITY);
                    break;
                // The slope is a velocity divided by a duration, so it is an acceleration.
                case US_SLOPE:
                    measureValue.setQuantity(MeasureQuantity.ACCELERATION);
                    break;
                // This case maps to a length, just as US_Y_POS does when its unit is centimetres.
                case US_TVI:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case US_V_MAX:
                    measureValue.setQuantity(MeasureQuantity.VELOCITY);
                    break;
                case US_V_MEAN:
                    measureValue.setQuantity(MeasureQuantity.VELOCITY);
                    break;
                case US_GP_MAX:
                    measureValue.setQuantity(MeasureQuantity.PRESSURE);
                    break;
                case US_GP_MEAN:
                    measureValue.setQuantity(MeasureQuantity.PRESSURE);
                    break;
                case VOLUME:
                    measureValue.setQuantity(MeasureQuantity.VOLUME);
                    break;
                case HEIGHT:
                    measureValue.setQuantity(MeasureQuantity.LENGTH);
                    break;
                case HOUNSFIELD:
                    measureValue.setQuantity(MeasureQuantity.RADIO_DENSITY);
                    break;
                case DOSE_POINTER:
                    measureValue.setQuantity(MeasureQuantity.RADIATION_DOSE);
                    break;
                default:
                    break;
            }

            // The type is stored as the enum constant's name, for example "DISTANCE_D1", and not
            // as a label.
            measureValue.setType(measureValueModel.getType().name());
            measureValue.setMaster(measureValueModel.isMasterValue());
            // Uses the same unit lookup as the US_Y_POS case, so the stored unit agrees with the
            // quantity chosen above.
            measureValue.setUnit(MeasureValueUnit.getEnum(measureValueModel.getUnit()));
            final String value = measureValueModel.getValue();
            // Text that Float.valueOf accepts is stored as a Float, and anything it rejects keeps
            // the original string. " 12.5 " gives 12.5, "1e3" gives 1000.0 and "N/A" stays text. A
            // null value leaves the value unset.
            try {
                if (value != null) {
                    measureValue.setValue(Float.valueOf(value));
                }
            } catch (final NumberFormatException e) {
                measureValue.setValue(value);
            }
            // The description is copied whether or not the value parsed.
            measureValue.setDescription(measureValueModel.getDescription());
            measureValues.add(measureValue);
        }

        return measureValues;
    }
}
