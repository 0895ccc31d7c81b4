/*
 * Wraps a domain ShapeMarkup in the JAXB MarkupType.ShapeMarkup, which carries its color and a
 * converted geometric shape. The shape is sent, by its runtime type, to the matching subtype
 * converter. Any other type goes to the base GeometricShapeTypeConverter. Null input returns null.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.Echo3GeometricShape;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.model.core.annotation.markup.HeightGeometricShape;
import com.lorratec.model.core.annotation.markup.LineGeometricShape;
import com.lorratec.model.core.annotation.markup.PolylineGeometricShape;
import com.lorratec.model.core.annotation.markup.QuickLabelGeometricShape;
import com.lorratec.model.core.annotation.markup.ShapeMarkup;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.MarkupType;

public final class ShapeMarkupConverter implements Converter<MarkupType.ShapeMarkup, ShapeMarkup> {
    private final static ShapeMarkupConverter INSTANCE = new ShapeMarkupConverter();

    private ShapeMarkupConverter() {
    }

    public static ShapeMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public MarkupType.ShapeMarkup convert(final ShapeMarkup param) {
        if (param == null) {
            return null;
        }
        final MarkupType.ShapeMarkup shapeMarkup = new MarkupType.ShapeMarkup();

        final GeometricShape shapeType = param.getGeometricShape();
        final GeometricShapeType shape;
        // The instanceof checks run in order and the first match wins, so a new subtype branch
        // must come before any listed class it extends. For example, a PolylineGeometricShape goes
        // to PolylineGeometricShapeTypeConverter and keeps its closed flag. Without that branch it
        // would reach the base converter, and setClosed is called only in the polyline converter.
        if (shapeType instanceof HeightGeometricShape) {
            shape = HeightGeometricShapeTypeConverter.getInstance().convert((HeightGeometricShape) shapeType);
        } else if (shapeType instanceof LineGeometricShape) {
            shape = LineGeometricShapeTypeConverter.getInstance().convert((LineGeometricShape) shapeType);
        } else if (shapeType instanceof PolylineGeometricShape) {
            shape = PolylineGeometricShapeTypeConverter.getInstance().convert((PolylineGeometricShape) shapeType);
        } else if (shapeType instanceof QuickLabelGeometricShape) {
            shape = QuickLabelGeometricShapeTypeConverter.getInstance().convert((QuickLabelGeometricShape) shapeType);
        } else if (shapeType instanceof Echo3GeometricShape) {
            shape = Echo3GeometricShapeTypeConverter.getInstance().convert((Echo3GeometricShape) shapeType);
        } else {
            // Any unlisted subtype ends here, so only the common shape fields are written for it.
            // A null shape also lands here, because instanceof is false for null.
            shape = GeometricShapeTypeConverter.getInstance().convert(shapeType);
        }

        // Convert the data
        shapeMarkup.setColor(param.getColor());
        shapeMarkup.setGeometricShape(shape);
        return shapeMarkup;
    }
}
