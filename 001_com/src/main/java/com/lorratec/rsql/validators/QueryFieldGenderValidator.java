package com.lorratec.rsql.validators;

import java.util.Arrays;
import java.util.List;

/** {@link QueryFieldValidator} that tests field values that are expected to be a DICOM patient sex */
public class QueryFieldGenderValidator extends QueryFieldValidator {

	@Override
	public boolean validate(String value) {
		return validValues().stream().anyMatch(value::equalsIgnoreCase);
	}

	@Override
	public List<String> validValues() {
		return Arrays.asList("M", "F", "O");
	}
}
