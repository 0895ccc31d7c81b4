package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.LineDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.LineGeometricShape;

/**
 * The LineGeometricShapeConverter class is responsible for converting a LineDataModel object to a LineGeometricShape
 * object. This class implements the Converter interface to perform the conversion.
 *
 */
public final class LineGeometricShapeConverter implements Converter<LineGeometricShape, LineDataModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final LineGeometricShapeConverter INSTANCE = new LineGeometricShapeConverter();

    private LineGeometricShapeConverter() {

    }

    /**
     * Returns the instance of {@code LineGeometricShapeConverter}.
     *
     * @return The instance of {@code LineGeometricShapeConverter}.
     */
    public static LineGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a {@code LineDataModel} object to a {@code LineGeometricShape} object.
     *
     * @param param The {@code LineDataModel} object to be converted.
     * @return The converted {@code LineGeometricShape} object, or {@code null} if the input {@code LineDataModel} is
     *         {@code null}.
     */
    @Override
    public LineGeometricShape convert(final LineDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        // The generic converter fills the common shape fields first. The line shape wraps that
        // result and adds only the infinite flag, so shared fields must be changed in the generic
        // converter.
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final LineGeometricShape lineGeometricShape = new LineGeometricShape(geometricShape);
        lineGeometricShape.setInfinite(param.isInfiniteLine());
        return lineGeometricShape;
    }
}
