/*
 * Converts a height shape by first converting the shared shape fields with
 * GeometricShapeTypeConverter. It then builds HeightGeometricShapeType from that result and adds
 * the rotation flag.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.HeightGeometricShape;
import com.lorratec.repository.jaxb.GeometricShapeType;
import com.lorratec.repository.jaxb.HeightGeometricShapeType;

public final class HeightGeometricShapeTypeConverter implements Converter<HeightGeometricShapeType, HeightGeometricShape> {

	private static final HeightGeometricShapeTypeConverter INSTANCE = new HeightGeometricShapeTypeConverter();

	private HeightGeometricShapeTypeConverter() {
	}

	public static HeightGeometricShapeTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public HeightGeometricShapeType convert(final HeightGeometricShape param) {
		// Null in gives null out.
		if (param == null) {
			return null;
		}

		// The input is non-null here, so the base conversion yields an object and not null.
		GeometricShapeType geometricShapeType = GeometricShapeTypeConverter.getInstance().convert(param);
		HeightGeometricShapeType heightGeometricShapeType = new HeightGeometricShapeType(geometricShapeType);

		heightGeometricShapeType.setRotated(param.isRotated());

		return heightGeometricShapeType;
	}
}
