/*
 * Builds an Echo3GeometricShape in two steps. GeometricShapeConverter first converts the shared
 * filled style and point list, and then the two extra points are added.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.Echo3GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.repository.jaxb.Echo3Type;

public final class Echo3GeometricShapeConverter
    implements Converter<Echo3GeometricShape, Echo3Type>
{

    private static final Echo3GeometricShapeConverter INSTANCE = new Echo3GeometricShapeConverter();

    private Echo3GeometricShapeConverter()
    {
    }

    public static Echo3GeometricShapeConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Echo3GeometricShape convert(Echo3Type param)
    {
        if (param == null) {
            return null;
        }

        // The Echo3 element is handed to the base converter as a GeometricShapeType, which reads
        // the filled style and general points from it.
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final Echo3GeometricShape geometricShapeEcho3 = new Echo3GeometricShape(geometricShape);

        // The first and second points are read from their own fields, apart from the general point
        // list filled by the base converter.
        geometricShapeEcho3.setFirstPoint(PointConverter.getInstance().convert(param.getFirstPoint()));
        geometricShapeEcho3.setSecondPoint(PointConverter.getInstance().convert(param.getSecondPoint()));

        return geometricShapeEcho3;
    }

}
