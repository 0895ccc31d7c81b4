/*
 * Copies a JAXB pixel spacing element into the model PixelSpacing field by field, through one
 * shared instance that keeps no per-call state.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.PixelSpacing;
import com.lorratec.repository.jaxb.PixelSpacingType;

public final class PixelSpacingConverter implements Converter<PixelSpacing, PixelSpacingType> {

    /**
     * This is the only instance, and the private constructor sends every caller through
     * getInstance().
     */
    private static final PixelSpacingConverter INSTANCE = new PixelSpacingConverter();

    private PixelSpacingConverter() {
    }

    public static PixelSpacingConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PixelSpacing convert(PixelSpacingType param) {
        // A missing element stays null rather than becoming an empty spacing.
        if (param == null) {
            return null;
        } else {
            PixelSpacing pixelSpacing = new PixelSpacing();

            // Spacing values and their units pass through unchanged, with no unit conversion here.
            pixelSpacing.setX(param.getX());
            pixelSpacing.setY(param.getY());
            pixelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
            pixelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());

            return pixelSpacing;
        }
    }

}
