/*
 * Builds a model Point from a JAXB point by copying its coordinates and mapping its type value to
 * the model's PointType enum.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;
import com.lorratec.repository.jaxb.PointType;

public final class PointConverter implements Converter<Point, PointType> {

    private static final PointConverter INSTANCE = new PointConverter();

    private PointConverter() {
    }

    public static PointConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Point convert(PointType param) {
        // Null in gives null out, so optional points such as a focus point or a text point stay
        // absent.
        if (param == null) {
            return null;
        } else {
            Point point = new Point();

            point.setX(param.getX());
            point.setY(param.getY());
            point.setZ(param.getZ());
            // The fully qualified name is needed because the JAXB PointType is already imported
            // under the same simple name.
            point.setPointType(com.lorratec.model.core.enums.PointType.getEnum(param.getType()));

            return point;
        }
    }

}
