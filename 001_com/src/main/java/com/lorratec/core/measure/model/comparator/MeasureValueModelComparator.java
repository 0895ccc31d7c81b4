/*
 * Sorts measure values so that master values come before the others, and values of the same kind
 * are ordered by the ordinal of their value type.
 */
package com.lorratec.core.measure.model.comparator;

import com.lorratec.core.measure.model.MeasureValueModel;

import java.util.Comparator;

public class MeasureValueModelComparator implements
		Comparator<MeasureValueModel> {

	@Override
	public int compare(MeasureValueModel a, MeasureValueModel b) {
		// When both arguments are the same object, the master check is skipped and the ordinal
		// difference of zero makes it equal to itself.
		if (a != b && a.isMasterValue() != b.isMasterValue())
			return a.isMasterValue() ? -1 : 1;

		return a.getType().ordinal() - b.getType().ordinal();
	}

}
