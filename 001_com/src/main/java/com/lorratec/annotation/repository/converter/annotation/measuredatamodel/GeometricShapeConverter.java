/*
 * Produces the base geometric shape that the echo and height converters wrap. It picks a fill mode
 * from the model's two hidden flags and converts the model's points through PointConverter.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShapeFilled;

/**
 * Convert {@link MeasureDataModel} to {@link com.lorratec.model.core.annotation.markup.GeometricShape}
 */
public final class GeometricShapeConverter implements Converter<GeometricShape, MeasureDataModel> {

    private static final GeometricShapeConverter INSTANCE = new GeometricShapeConverter();

    private GeometricShapeConverter() {
    }

    public static GeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public GeometricShape convert(MeasureDataModel param) {
        // Null gives null; the echo and height converters check for null themselves before calling
        // here.
        if (param == null) {
            return null;
        }
        final GeometricShape geometricShape = new GeometricShape();
        // Inside takes priority over outside: a model with both hidden flags set becomes INSIDE,
        // and one with neither becomes NO.
        if (param.isHiddenInside()) {
            geometricShape.setFilled(GeometricShapeFilled.INSIDE);
        } else if (param.isHiddenOutside()) {
            geometricShape.setFilled(GeometricShapeFilled.OUTSIDE);
        } else {
            geometricShape.setFilled(GeometricShapeFilled.NO);
        }
        // PointConverter is handed the whole model rather than a list of points.
        geometricShape.setPoints(PointConverter.getInstance().convert(param));
        return geometricShape;
    }

}
