package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.PixelSpacingModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.PixelSpacing;

/**
 * The PixelSpacingConverter class is responsible for converting a {@code PixelSpacingModel} object to a {@code PixelSpacing} object.
 * 
 * It implements the {@code Converter} interface with the generic types {@code PixelSpacing} and {@code PixelSpacingModel}.
 *
 */

public class PixelSpacingConverter implements Converter<PixelSpacing, PixelSpacingModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final PixelSpacingConverter INSTANCE = new PixelSpacingConverter();

    private PixelSpacingConverter() {
    }

    /**
     * Returns the singleton instance of this instance of {@code PixelSpacingConverter}.
     *
     * @return the singleton instance of this instance of {@code PixelSpacingConverter}
     */
    public static PixelSpacingConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a {@code PixelSpacingModel} object to a {@code PixelSpacing} object.
     *
     * @param param The {@code PixelSpacingModel} object to be converted.
     * @return The resulting {@code PixelSpacing} object or {@code null} if the {@code PixelSpacingModel} is null.
     */
    @Override
    public PixelSpacing convert(PixelSpacingModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        PixelSpacing pixelSpacing = new PixelSpacing();
        // Values and units are copied as they are, with no unit conversion or range check. X and Y
        // each keep their own unit.
        pixelSpacing.setX(param.getX());
        pixelSpacing.setY(param.getY());
        pixelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
        pixelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());
        return pixelSpacing;
    }
}
