/*
 * Copies pixel spacing into the repository XML type field by field: the X and Y spacing and the
 * physical unit of each axis. Null input maps to null, and the class has no state besides its
 * shared instance.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.PixelSpacing;
import com.lorratec.repository.jaxb.PixelSpacingType;

public final class PixelSpacingTypeConverter implements Converter<PixelSpacingType, PixelSpacing> {

	private static final PixelSpacingTypeConverter INSTANCE = new PixelSpacingTypeConverter();

	private PixelSpacingTypeConverter() {
	}

	public static PixelSpacingTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public PixelSpacingType convert(final PixelSpacing param) {
		if (param == null) {
			return null;
		}

		PixelSpacingType pixelSpacing = new PixelSpacingType();

		pixelSpacing.setX(param.getX());
		pixelSpacing.setY(param.getY());
		pixelSpacing.setPhysicalUnitX(param.getPhysicalUnitX());
		pixelSpacing.setPhysicalUnitY(param.getPhysicalUnitY());

		return pixelSpacing;
	}
}
