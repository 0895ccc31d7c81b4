/*
 * Turns a measurement data model into a ShapeMarkup that pairs the measurement's RGB color with a
 * geometric shape. The shared singleton picks a shape converter by testing the runtime subtype of
 * the input, and a general converter handles every other type. It holds no state between calls.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.Echo3DataModel;
import com.lorratec.core.measure.model.HeightDataModel;
import com.lorratec.core.measure.model.LineDataModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.PolylineDataModel;
import com.lorratec.core.measure.model.QuickLabelDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.ShapeMarkup;

public final class ShapeMarkupConverter implements Converter<ShapeMarkup, MeasureDataModel> {

    private static final ShapeMarkupConverter INSTANCE = new ShapeMarkupConverter();

    private ShapeMarkupConverter() {
        //NOP
    }

    public static ShapeMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public ShapeMarkup convert(MeasureDataModel param) {
        // A null measurement yields null rather than an empty markup.
        if (param == null) {
            return null;
        }

        ShapeMarkup shapeMarkup = new ShapeMarkup();

        GeometricShape shape;
        // The instanceof tests run in order and the first match wins, so a test for a subtype has
        // to stay above any test for its parent type. A model that matches none of the five types
        // goes to GeometricShapeConverter.
        if (param instanceof HeightDataModel) {
            shape = HeightGeometricShapeConverter.getInstance().convert((HeightDataModel) param);
        } else if (param instanceof LineDataModel) {
            shape = LineGeometricShapeConverter.getInstance().convert((LineDataModel) param);
        } else if (param instanceof PolylineDataModel) {
            shape = PolylineGeometricShapeConverter.getInstance().convert((PolylineDataModel) param);
        } else if (param instanceof QuickLabelDataModel) {
            shape = QuickLabelGeometricShapeConverter.getInstance().convert((QuickLabelDataModel) param);
        } else if (param instanceof Echo3DataModel) {
            shape = Echo3GeometricShapeConverter.getInstance().convert((Echo3DataModel) param);
        } else {
            shape = GeometricShapeConverter.getInstance().convert(param);
        }

        // The color is taken from the measurement itself, whichever branch built the shape.
        shapeMarkup.setColor(param.getColorRGB());
        shapeMarkup.setGeometricShape(shape);

        return shapeMarkup;
    }
}
