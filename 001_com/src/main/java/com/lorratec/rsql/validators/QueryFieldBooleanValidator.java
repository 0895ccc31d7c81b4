package com.lorratec.rsql.validators;

import java.util.Arrays;
import java.util.List;

/** {@link QueryFieldValidator} that tests field values that are expected to be boolean */
public class QueryFieldBooleanValidator extends QueryFieldValidator {

	@Override
	public boolean validate(String value) {
		// Only "1" and "0" pass; words such as "true" are rejected.
		return validValues().stream().anyMatch(value::equalsIgnoreCase);
	}

	@Override
	public List<String> validValues() {
		return Arrays.asList("1", "0");
	}
}
