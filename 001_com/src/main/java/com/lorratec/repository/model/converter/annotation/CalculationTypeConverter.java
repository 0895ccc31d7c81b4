/*
 * Wraps a calculation's measure in the repository XML calculation type, passing the measure itself
 * to MeasureConverter.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.repository.jaxb.CalculationType;

public final class CalculationTypeConverter implements Converter<CalculationType, Calculation> {

	private static final CalculationTypeConverter INSTANCE = new CalculationTypeConverter();

	private CalculationTypeConverter() {
	}

	public static CalculationTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public CalculationType convert(final Calculation param) {
		// Null input gives null rather than an empty calculation, so the annotation converter then
		// sets a null calculation.
		if (param == null) {
			return null;
		}

		CalculationType calculation = new CalculationType();
		calculation.setMeasure(MeasureConverter.getInstance().convert(param.getMeasure()));

		return calculation;
	}
}
