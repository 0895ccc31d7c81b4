/*
 * Converts a height shape element in two steps: GeometricShapeConverter builds the filled style
 * and points, and that base shape is then wrapped in a HeightGeometricShape.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.HeightGeometricShape;
import com.lorratec.repository.jaxb.HeightGeometricShapeType;

public final class HeightGeometricShapeConverter
    implements Converter<HeightGeometricShape, HeightGeometricShapeType>
{

    private static final HeightGeometricShapeConverter INSTANCE = new HeightGeometricShapeConverter();

    private HeightGeometricShapeConverter()
    {
    }

    public static HeightGeometricShapeConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public HeightGeometricShape convert(HeightGeometricShapeType param)
    {
        if (param == null) {
            return null;
        }

        // The base conversion must run first because HeightGeometricShape is constructed from an
        // existing GeometricShape.
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final HeightGeometricShape heightGeometricShape = new HeightGeometricShape(geometricShape);

        // The rotated flag is the only field added on top of the base filled style and points.
        heightGeometricShape.setRotated(param.isRotated());

        return heightGeometricShape;
    }

}
