package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.QuickLabelDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.QuickLabelGeometricShape;

/**
 * The QuickLabelGeometricShapeConverter class is responsible for converting a QuickLabelDataModel object
 * to a QuickLabelGeometricShape object. This class implements the Converter interface.
 *
 */
public final class QuickLabelGeometricShapeConverter implements Converter<QuickLabelGeometricShape, QuickLabelDataModel> {

    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final QuickLabelGeometricShapeConverter INSTANCE = new QuickLabelGeometricShapeConverter();

    private QuickLabelGeometricShapeConverter() {

    }

    /**
     * Returns the instance of the QuickLabelGeometricShapeConverter class.
     *
     * @return the instance of the QuickLabelGeometricShapeConverter class.
     */
    public static QuickLabelGeometricShapeConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a QuickLabelDataModel object to a QuickLabelGeometricShape object.
     *
     * @param param The QuickLabelDataModel object to be converted.
     * @return The converted QuickLabelGeometricShape object, or null if the input QuickLabelDataModel object is null.
     */
    @Override
    public QuickLabelGeometricShape convert(final QuickLabelDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        // The generic converter fills the common shape fields first. The quick label wraps that
        // result and adds only its size factor, taken from the font size factor.
        final GeometricShape geometricShape = GeometricShapeConverter.getInstance().convert(param);
        final QuickLabelGeometricShape quickLabelGeometricShape = new QuickLabelGeometricShape(geometricShape);
        quickLabelGeometricShape.setSizeFactor(param.getFontSizeFactor());
        return quickLabelGeometricShape;
    }
}
