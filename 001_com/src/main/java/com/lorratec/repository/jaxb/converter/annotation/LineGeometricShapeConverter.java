/*
 * Converts a line shape element into a LineGeometricShape built on the base shape that
 * GeometricShapeConverter produces from the same element.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.LineGeometricShape;
import com.lorratec.repository.jaxb.LineGeometricShapeType;

public final class LineGeometricShapeConverter
    implements Converter<LineGeometricShape, LineGeometricShapeType>
{

    private static final LineGeometricShapeConverter INSTANCE = new LineGeometricShapeConverter();

    private LineGeometricShapeConverter()
    {
    }

    public static LineGeometricShapeConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public LineGeometricShape convert(LineGeometricShapeType param)
    {
        // A null element gives null before any delegation, so the base converter is never called
        // with null from here.
        if (param == null) {
            return null;
        }

        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final LineGeometricShape lineGeometricShape = new LineGeometricShape(geometricShape);

        // The infinite flag is the only field added on top of the base filled style and points.
        lineGeometricShape.setInfinite(param.isInfinite());

        return lineGeometricShape;
    }

}
