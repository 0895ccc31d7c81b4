/*
 * Converts a measure into the nested Measure type of the repository XML calculation. It copies the
 * measure's type and converts each measure value through MeasureValueConverter in list order.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.calculation.Measure;
import com.lorratec.model.core.annotation.calculation.MeasureValue;
import com.lorratec.repository.jaxb.CalculationType;
import com.lorratec.repository.jaxb.MeasureValueType;

import java.util.ArrayList;
import java.util.List;

public final class MeasureConverter implements Converter<CalculationType.Measure, Measure> {

	private static final MeasureConverter INSTANCE = new MeasureConverter();

	private MeasureConverter() {
	}

	public static MeasureConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public CalculationType.Measure convert(final Measure param) {
		if (param == null) {
			return null;
		}

		CalculationType.Measure measure = new CalculationType.Measure();
		measure.setType(param.getType());

		// A null value list leaves the XML list unset, an empty one sets an empty list, and a null
		// entry becomes a null element.
		if (param.getMeasureValues() != null) {
			List<MeasureValueType> measureValues = new ArrayList<MeasureValueType>();
			for (MeasureValue measureValue : param.getMeasureValues()) {
				measureValues.add(MeasureValueConverter.getInstance().convert(measureValue));
			}

			measure.setMeasureValue(measureValues);
		}

		return measure;
	}
}
