/*
 * Converts the common part of a geometric shape, its fill mode and ordered point list, into the
 * repository XML shape type. The Echo3, height and line converters build their subtypes from this
 * result.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;
import com.lorratec.model.core.annotation.markup.GeometricShape;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.PointType;

import java.util.ArrayList;
import java.util.List;

public final class GeometricShapeTypeConverter implements Converter<GeometricShapeType, GeometricShape> {

	private static final GeometricShapeTypeConverter INSTANCE = new GeometricShapeTypeConverter();

	private GeometricShapeTypeConverter() {
	}

	public static GeometricShapeTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public GeometricShapeType convert(final GeometricShape param) {
		if (param == null) {
			return null;
		}

		GeometricShapeType geometricShapeType = new GeometricShapeType();
		// The fill mode must be non-null and is stored as its enum constant name.
		geometricShapeType.setFilled(param.getFilled().name());

		List<PointType> points = new ArrayList<PointType>();
		// The points must be a non-null list. Their order is kept, and a null point becomes a null
		// entry.
		for (Point point : param.getPoints()) {
			points.add(PointTypeConverter.getInstance().convert(point));
		}

		geometricShapeType.setPoints(points);

		return geometricShapeType;
	}
}
