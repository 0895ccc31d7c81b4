/*
 * Converts a JAXB quick label shape. GeometricShapeConverter fills the fields all shapes share,
 * and the result is wrapped as a QuickLabelGeometricShape that also carries the size factor.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.QuickLabelGeometricShape;
import com.lorratec.repository.jaxb.QuickLabelGeometricShapeType;

public final class QuickLabelGeometricShapeConverter implements Converter<QuickLabelGeometricShape, QuickLabelGeometricShapeType> {

    private static final QuickLabelGeometricShapeConverter INSTANCE = new QuickLabelGeometricShapeConverter();

    private QuickLabelGeometricShapeConverter() {
    }

    public static QuickLabelGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public QuickLabelGeometricShape convert(QuickLabelGeometricShapeType param) {
        // Null input returns null without calling the base converter.
        if (param == null) {
            return null;
        } else {
            // The base part has to be converted first because the QuickLabelGeometricShape
            // constructor takes it as its argument.
            GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
            QuickLabelGeometricShape quickLabelGeometricShape = new QuickLabelGeometricShape(geometricShape);

            // The size factor is copied unchanged.
            quickLabelGeometricShape.setSizeFactor(param.getSizeFactor());

            return quickLabelGeometricShape;
        }
    }

}
