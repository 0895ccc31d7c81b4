/*
 * Converts the part that every shape element shares: the filled style and the ordered list of
 * points. The Height, Line and Echo3 converters call this first and wrap its result in their own
 * shape type.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShapeFilled;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.PointType;

import java.util.ArrayList;
import java.util.List;

public final class GeometricShapeConverter
    implements Converter<GeometricShape, GeometricShapeType>
{

    private static final GeometricShapeConverter INSTANCE = new GeometricShapeConverter();

    private GeometricShapeConverter()
    {
    }

    public static GeometricShapeConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public GeometricShape convert(GeometricShapeType param)
    {
        if (param == null) {
            return null;
        }

        final GeometricShape geometricShape = new GeometricShape();

        // The filled text is upper-cased before the enum lookup, so lower- or mixed-case input
        // matches the constant names. A name that matches no GeometricShapeFilled constant makes
        // valueOf throw IllegalArgumentException.
        geometricShape.setFilled(GeometricShapeFilled.valueOf(param.getFilled().toUpperCase()));

        final List<Point> points = new ArrayList<Point>();
        // Points keep the order they have in the element, and each one goes through
        // PointConverter.
        for (final PointType pointType : param.getPoints()) {
            points.add(PointConverter.getInstance().convert(pointType));
        }
        geometricShape.setPoints(points);

        return geometricShape;
    }

}
