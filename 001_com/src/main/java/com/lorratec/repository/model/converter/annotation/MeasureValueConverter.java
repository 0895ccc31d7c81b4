/*
 * Converts one measure value into repository XML form. The quantity, unit and value objects are
 * turned into strings, and each one is left unset when it is null.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.repository.jaxb.MeasureValueType;

public final class MeasureValueConverter implements Converter<MeasureValueType, MeasureValue> {

	private static final MeasureValueConverter INSTANCE = new MeasureValueConverter();

	private MeasureValueConverter() {
	}

	public static MeasureValueConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public MeasureValueType convert(final MeasureValue param) {
		if (param == null) {
			return null;
		}

		MeasureValueType measureValue = new MeasureValueType();
		measureValue.setType(param.getType());
		if(param.getQuantity() != null) {
			// The quantity is written as its enum constant name in lower case, using toLowerCase()
			// with the default locale. A constant named AB_C would be written as ab_c.
			measureValue.setQuantity(param.getQuantity().name().toLowerCase());
		}
		
		measureValue.setMaster(param.isMaster());
		
		if (param.getUnit() != null) {
			measureValue.setUnit(param.getUnit().getUnit());
		}
		
		// The value is stored as its toString() text, and a null value is left unset.
		if (param.getValue() != null) {
			measureValue.setValue(param.getValue().toString());
		}

		return measureValue;
	}
}
