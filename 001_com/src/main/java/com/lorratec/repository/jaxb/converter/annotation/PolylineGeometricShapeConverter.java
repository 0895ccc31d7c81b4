/*
 * Turns a JAXB polyline shape into a model polyline. The shared GeometricShapeConverter builds the
 * part every shape has, and the polyline wraps that result and adds the closed flag.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.PolylineGeometricShape;
import com.lorratec.repository.jaxb.PolylineGeometricShapeType;

public final class PolylineGeometricShapeConverter implements Converter<PolylineGeometricShape, PolylineGeometricShapeType> {

    private static final PolylineGeometricShapeConverter INSTANCE = new PolylineGeometricShapeConverter();

    private PolylineGeometricShapeConverter() {
    }

    public static PolylineGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PolylineGeometricShape convert(PolylineGeometricShapeType param) {
        if (param == null) {
            return null;
        } else {
            // The polyline element is passed straight in as a geometric shape, so the base fields
            // come from that converter and are not copied here.
            GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
            PolylineGeometricShape polylineGeometricShape = new PolylineGeometricShape(geometricShape);

            // The closed flag is the only field added on top of the base shape.
            polylineGeometricShape.setClosed(param.isClosed());

            return polylineGeometricShape;
        }
    }

}
