/*
 * Extends the generic shape conversion for echo measures. GeometricShapeConverter supplies the
 * fill mode and points, which seed a new Echo3GeometricShape. The reference line's two end points
 * are then converted by PointConverter and stored as the first and second point.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.Echo3DataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.Echo3GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShape;

/**
 * Convert {@link com.lorratec.core.measure.model.Echo3DataModel} to {@link com.lorratec.model.core.annotation.markup.Echo3GeometricShape}
 */
public final class Echo3GeometricShapeConverter implements Converter<Echo3GeometricShape, Echo3DataModel> {

    private static final Echo3GeometricShapeConverter INSTANCE = new Echo3GeometricShapeConverter();

    private Echo3GeometricShapeConverter() {
    }

    public static Echo3GeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Echo3GeometricShape convert(Echo3DataModel param) {
        // A null model returns null before any delegate runs.
        if (param == null) {
            return null;
        }
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final Echo3GeometricShape echo3GeometricShape = new Echo3GeometricShape(geometricShape);
        // The reference line is read without a null check, so an echo model must carry one.
        echo3GeometricShape.setFirstPoint(PointConverter.getInstance().convert(param.getRefLine().getFirstPoint()));
        echo3GeometricShape.setSecondPoint(PointConverter.getInstance().convert(param.getRefLine().getSecondPoint()));
        return echo3GeometricShape;
    }
}
