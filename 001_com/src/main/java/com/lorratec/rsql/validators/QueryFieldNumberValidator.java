package com.lorratec.rsql.validators;

import java.util.Arrays;
import java.util.List;

/**
 * {@link QueryFieldValidator} that tests field values that are expected to be number (both integer
 * and float are valid)
 *
 * <p>It ignores * wildcards.
 */
public class QueryFieldNumberValidator extends QueryFieldValidator {

	@Override
	public boolean validate(String value) {
		// Wildcards are removed first: "12*" and "-.5" pass, but "*" alone and "1." fail.
		return value != null && value.replace("*", "").matches("[-+]?\\d*\\.?\\d+");
	}

	@Override
	public List<String> validValues() {
		return Arrays.asList("numbers");
	}
}
