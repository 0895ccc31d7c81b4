package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.PolylineDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.PolylineGeometricShape;

/**
 * The PolylineGeometricShapeConverter class is responsible for converting a PolylineDataModel object into a
 * PolylineGeometricShape object. It implements the Converter interface.
 *
 */
public final class PolylineGeometricShapeConverter implements Converter<PolylineGeometricShape, PolylineDataModel> {

    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final PolylineGeometricShapeConverter INSTANCE = new PolylineGeometricShapeConverter();

    private PolylineGeometricShapeConverter() {

    }

    /**
     * Returns the instance of the PolylineGeometricShapeConverter class.
     *
     * @return The instance of the PolylineGeometricShapeConverter class.
     */
    public static PolylineGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a PolylineDataModel object into a PolylineGeometricShape object.
     *
     * @param param The PolylineDataModel object to be converted.
     * @return The converted PolylineGeometricShape object, or null if the input PolylineDataModel object is null.
     */
    @Override
    public PolylineGeometricShape convert(final PolylineDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        // The generic converter fills the common shape fields first. The polyline wraps that
        // result and adds only the closed flag, so shared fields must be changed in the generic
        // converter.
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final PolylineGeometricShape polylineGeometricShape = new PolylineGeometricShape(geometricShape);
        polylineGeometricShape.setClosed(param.isClosePolyline());
        return polylineGeometricShape;
    }
}
