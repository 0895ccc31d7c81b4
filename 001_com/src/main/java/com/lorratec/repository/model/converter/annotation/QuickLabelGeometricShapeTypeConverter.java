/*
 * Converts a domain quick-label shape into its JAXB type, and returns null for null input.
 * GeometricShapeTypeConverter first produces the common shape part, which is passed to the
 * QuickLabelGeometricShapeType constructor. The value read through isSizeFactor is then set as the
 * size factor. Callers reach the converter only through the static getInstance singleton.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.QuickLabelGeometricShape;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.QuickLabelGeometricShapeType;

public final class QuickLabelGeometricShapeTypeConverter implements Converter<QuickLabelGeometricShapeType, QuickLabelGeometricShape> {
    private final static QuickLabelGeometricShapeTypeConverter INSTANCE = new QuickLabelGeometricShapeTypeConverter();

    private QuickLabelGeometricShapeTypeConverter() {
    }

    public static QuickLabelGeometricShapeTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public QuickLabelGeometricShapeType convert(final QuickLabelGeometricShape param) {
        if (param == null) {
            return null;
        }
        // convert the parent type
        final GeometricShapeType geometricShapeType = GeometricShapeTypeConverter.getInstance().convert(param);

        // Building from the parent result keeps the common shape mapping in one place, so only the
        // fields specific to quick labels are set below.
        final QuickLabelGeometricShapeType quickLabelGeometricShapeType = new QuickLabelGeometricShapeType(geometricShapeType);
        quickLabelGeometricShapeType.setSizeFactor(param.isSizeFactor());

        return quickLabelGeometricShapeType;
    }
}
