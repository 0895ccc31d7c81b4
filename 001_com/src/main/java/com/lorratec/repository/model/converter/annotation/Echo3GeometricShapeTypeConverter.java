/*
 * Converts an Echo3 shape in two steps. The shared fields (fill mode and point list) come from
 * GeometricShapeTypeConverter. That result is passed to the Echo3Type constructor, and then the
 * two extra points are set.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.Echo3GeometricShape;
import com.lorratec.repository.jaxb.Echo3Type;
import com.lorratec.repository.jaxb.GeometricShapeType;

public final class Echo3GeometricShapeTypeConverter implements Converter<Echo3Type, Echo3GeometricShape> {

	private static final Echo3GeometricShapeTypeConverter INSTANCE = new Echo3GeometricShapeTypeConverter();

	private Echo3GeometricShapeTypeConverter() {
	}

	public static Echo3GeometricShapeTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public Echo3Type convert(final Echo3GeometricShape param) {
		if (param == null) {
			return null;
		}

		// The input is non-null at this point, so the base conversion returns an object rather
		// than null.
		GeometricShapeType geometricShapeType = GeometricShapeTypeConverter.getInstance().convert(param);
		Echo3Type echo3Type = new Echo3Type(geometricShapeType);

		// Either extra point may be null, because PointTypeConverter maps null to null.
		echo3Type.setFirstPoint(PointTypeConverter.getInstance().convert(param.getFirstPoint()));
		echo3Type.setSecondPoint(PointTypeConverter.getInstance().convert(param.getSecondPoint()));

		return echo3Type;
	}
}
