/*
 * Converts a domain polyline shape into its JAXB repository type, and returns null for null input.
 * GeometricShapeTypeConverter first builds the shape fields shared by all shapes. That result is
 * handed to the PolylineGeometricShapeType constructor, and then only the closed flag is added.
 * Callers reach the single stateless instance through getInstance.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.PolylineGeometricShape;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.PolylineGeometricShapeType;

public final class PolylineGeometricShapeTypeConverter implements Converter<PolylineGeometricShapeType, PolylineGeometricShape> {
    private final static PolylineGeometricShapeTypeConverter INSTANCE = new PolylineGeometricShapeTypeConverter();

    private PolylineGeometricShapeTypeConverter() {
    }

    public static PolylineGeometricShapeTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PolylineGeometricShapeType convert(final PolylineGeometricShape param) {
        if (param == null) {
            return null;
        }
        // convert the parent type
        final GeometricShapeType geometricShapeType = GeometricShapeTypeConverter.getInstance().convert(param);

        // The subtype is created from the already converted parent object, so changes to the
        // common shape fields belong in GeometricShapeTypeConverter and not here.
        final PolylineGeometricShapeType polylineGeometricShapeType = new PolylineGeometricShapeType(geometricShapeType);
        polylineGeometricShapeType.setClosed(param.isClosed());

        return polylineGeometricShapeType;
    }
}
