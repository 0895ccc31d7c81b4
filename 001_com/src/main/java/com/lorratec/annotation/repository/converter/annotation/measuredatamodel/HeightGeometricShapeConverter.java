/*
 * Converts a height measure into a HeightGeometricShape. The base shape comes from
 * GeometricShapeConverter, which accepts it because a height model is a measure data model. Only
 * the image-rotated flag is added on top.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.HeightDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.HeightGeometricShape;

/**
 * Convert {@link com.lorratec.core.measure.model.HeightDataModel} to {@link com.lorratec.model.core.annotation.markup.HeightGeometricShape}
 */
public final class HeightGeometricShapeConverter implements Converter<HeightGeometricShape, HeightDataModel> {

    private static final HeightGeometricShapeConverter INSTANCE = new HeightGeometricShapeConverter();

    private HeightGeometricShapeConverter() {
    }

    public static HeightGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public HeightGeometricShape convert(HeightDataModel param) {
        // Null input returns null without calling the base converter.
        if (param == null) {
            return null;
        }
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final HeightGeometricShape heightGeometricShape = new HeightGeometricShape(geometricShape);
        // The rotation flag is copied unchanged, and fill mode and points come only from the base
        // shape.
        heightGeometricShape.setRotated(param.isImageRotated());
        return heightGeometricShape;
    }
}
