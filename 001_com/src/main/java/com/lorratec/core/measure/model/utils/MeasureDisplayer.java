/*
 * Turns a map of measure values into either one display string or a table of rows. Both paths copy
 * the map's values, sort them with the master-first comparator, and check whether more than one
 * value is present. With several values, each entry gets its type's label with every "value"
 * substring removed. With a single value, only the value and unit are shown. The string form also
 * marks the master value with " *" and collapses runs of spaces.
 */
package com.lorratec.core.measure.model.utils;

import com.lorratec.core.measure.model.MeasureValueModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.comparator.MeasureValueModelComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MeasureDisplayer {

	private static final MeasureDisplayer INSTANCE = new MeasureDisplayer();

	private MeasureDisplayer() {
	}

	public static MeasureDisplayer getInstance() {
		return INSTANCE;
	}

	public String displayMeasures(
			Map<MeasureValueType, MeasureValueModel> values) {
		// Uses the platform line separator between entries.
		return displayMeasures(values, System.getProperty("line.separator"));
	}

	public String displayMeasures(
			Map<MeasureValueType, MeasureValueModel> values, String separator) {
		if (values == null)
			return "";

		StringBuilder sb = new StringBuilder();
		String newline = "";
		List<MeasureValueModel> measureValueModels = new ArrayList<MeasureValueModel>(
				values.values());
		Collections.sort(measureValueModels, new MeasureValueModelComparator());
		boolean multipleValue;
		// A single value needs no label to tell it apart, so the label, the " : " and the master
		// star are left out.
		if (measureValueModels.size() > 1) {
			multipleValue = true;
		} else {
			multipleValue = false;
		}

		for (MeasureValueModel valueModel : measureValueModels) {
			String label = valueModel.getType().getLabel();
			if (label != null) {
				label = label.replace("value", "");
			}

			// The separator is empty before the first entry and set after it, so no separator
			// leads or trails the result.
			sb.append(newline)
					.append(multipleValue ? label : "")
					.append(multipleValue ? " : " : "")
					.append(valueModel.getValue());
			if (valueModel.getUnit() != null && !valueModel.getUnit().isEmpty())
				sb.append(" ").append(valueModel.getUnit());

			if (multipleValue && valueModel.isMasterValue()) {
				sb.append(" *");
			}

			newline = separator;
		}
		// Removing "value" leaves spaces behind. For example, "Mean value" becomes "Mean ", and
		// with " : " that gives "Mean  : 5". The collapse turns it into "Mean : 5", and it also
		// collapses repeated spaces inside values and units.
		return sb.toString().replaceAll("( )+", " ");
	}

	/**
	 * Each row holds three cells: label (empty when there is only one value), value, and unit as
	 * stored, which may be null. Rows use the type's code meaning rather than its label, and have
	 * no master star or space collapsing. A null map gives an empty list.
	 */
	public List<List<String>> getMeasuresValueList(
			Map<MeasureValueType, MeasureValueModel> values) {
		List<List<String>> lines = new ArrayList<List<String>>();

		if (values == null)
			return lines;

		List<MeasureValueModel> measureValueModels = new ArrayList<MeasureValueModel>(
				values.values());
		Collections.sort(measureValueModels, new MeasureValueModelComparator());
		boolean multipleValue;
		if (measureValueModels.size() > 1) {
			multipleValue = true;
		} else {
			multipleValue = false;
		}

		for (MeasureValueModel valueModel : measureValueModels) {
			String label = valueModel.getType().getCodeMeaning();
			List<String> line = new ArrayList<String>();
			if (label != null) {
				label = label.replace("value", "");
			}

			line.add(multipleValue ? label : "");
			line.add(valueModel.getValue());
			line.add(valueModel.getUnit());

			lines.add(line);
		}
		return lines;
	}

}
