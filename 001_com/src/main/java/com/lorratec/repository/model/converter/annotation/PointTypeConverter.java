/*
 * Copies a point's x, y and z coordinates and its type label into the repository XML point type.
 * Null input gives null.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Point;
import com.lorratec.repository.jaxb.PointType;

public final class PointTypeConverter implements Converter<PointType, Point> {

	private static final PointTypeConverter INSTANCE = new PointTypeConverter();

	private PointTypeConverter() {
	}

	public static PointTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public PointType convert(final Point param) {
		if (param == null) {
			return null;
		}

		PointType point = new PointType();
		point.setX(param.getX());
		point.setY(param.getY());
		point.setZ(param.getZ());
		// The point type must be non-null, and only its label is stored.
		point.setType(param.getPointType().getLabel());

		return point;
	}
}
