/*
 * Copies pixel spacing and its per-axis physical units into a PixelSpacingModel through a
 * stateless singleton; a null input gives null.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.PixelSpacingModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.PixelSpacing;

public class PixelSpacingModelConverter implements Converter<PixelSpacingModel, PixelSpacing> {

    private static final PixelSpacingModelConverter INSTANCE = new PixelSpacingModelConverter();

    private PixelSpacingModelConverter() {
    }

    public static PixelSpacingModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PixelSpacingModel convert(PixelSpacing param) {
        if (param == null) {
            return null;
        }

        // The constructor takes its arguments in this order: x spacing, y spacing, x unit, y unit.
        return new PixelSpacingModel(param.getX(), param.getY(),
                param.getPhysicalUnitX(), param.getPhysicalUnitY());
    }

}
