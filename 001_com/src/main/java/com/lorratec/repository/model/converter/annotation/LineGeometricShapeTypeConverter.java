/*
 * Converts a line shape by converting the shared shape fields through GeometricShapeTypeConverter
 * and building LineGeometricShapeType from that result. It then sets whether the line is infinite.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.LineGeometricShape;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.LineGeometricShapeType;

public final class LineGeometricShapeTypeConverter implements Converter<LineGeometricShapeType, LineGeometricShape> {

	private static final LineGeometricShapeTypeConverter INSTANCE = new LineGeometricShapeTypeConverter();

	private LineGeometricShapeTypeConverter() {
	}

	public static LineGeometricShapeTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public LineGeometricShapeType convert(final LineGeometricShape param) {
		// Null in gives null out. Otherwise the base result is never null, since that converter
		// returns null only for null input.
		if (param == null) {
			return null;
		}

		GeometricShapeType geometricShapeType = GeometricShapeTypeConverter.getInstance().convert(param);
		LineGeometricShapeType lineGeometricShapeType = new LineGeometricShapeType(geometricShapeType);

		lineGeometricShapeType.setInfinite(param.isInfinite());

		return lineGeometricShapeType;
	}
}
