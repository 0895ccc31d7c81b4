/*
 * Converts the JAXB shape markup of an annotation by choosing a shape converter from the runtime
 * class of its geometric shape and then adding the color. Height, line, polyline, quick label and
 * Echo3 shapes each have their own converter. Any other shape, including a plain
 * GeometricShapeType, goes to GeometricShapeConverter.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.ShapeMarkup;
import com.lorratec.repository.jaxb.Echo3Type;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.HeightGeometricShapeType;
import com.lorratec.repository.jaxb.LineGeometricShapeType;
import com.lorratec.repository.jaxb.MarkupType;
import com.lorratec.repository.jaxb.PolylineGeometricShapeType;
import com.lorratec.repository.jaxb.QuickLabelGeometricShapeType;

public final class ShapeMarkupConverter implements Converter<ShapeMarkup, MarkupType.ShapeMarkup> {

    private static final ShapeMarkupConverter INSTANCE = new ShapeMarkupConverter();

    private ShapeMarkupConverter() {
    }

    public static ShapeMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public ShapeMarkup convert(MarkupType.ShapeMarkup param) {
        if (param == null) {
            return null;
        } else {
            ShapeMarkup shapeMarkup = new ShapeMarkup();
            GeometricShape shape;

            GeometricShapeType shapeType = param.getGeometricShape();

            // The checks run in order and the first match wins, so if one of these JAXB types
            // extends another, the subtype must be tested before its parent.
            if (shapeType instanceof HeightGeometricShapeType) {
                shape = HeightGeometricShapeConverter.getInstance().convert((HeightGeometricShapeType) shapeType);
            } else if (shapeType instanceof LineGeometricShapeType) {
                shape = LineGeometricShapeConverter.getInstance().convert((LineGeometricShapeType) shapeType);
            } else if (shapeType instanceof PolylineGeometricShapeType) {
                shape = PolylineGeometricShapeConverter.getInstance().convert((PolylineGeometricShapeType) shapeType);
            } else if (shapeType instanceof QuickLabelGeometricShapeType) {
                shape = QuickLabelGeometricShapeConverter.getInstance().convert((QuickLabelGeometricShapeType) shapeType);
            } else if (shapeType instanceof Echo3Type) {
                shape = Echo3GeometricShapeConverter.getInstance().convert((Echo3Type) shapeType);
            } else {
                // A null geometric shape also lands here, because instanceof is false for null.
                shape = GeometricShapeConverter.getInstance().convert(shapeType);
            }

            // The color is copied unchanged, whichever shape branch ran.
            shapeMarkup.setColor(param.getColor());
            shapeMarkup.setGeometricShape(shape);

            return shapeMarkup;
        }
    }

}
