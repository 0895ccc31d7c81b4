package com.lorratec.rsql.validators;

import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * {@link QueryFieldValidator} that checks a field can only carry two values: 'SCHEDULED' and
 * 'COMPLETED'. Both values must match (ignoring the cases).
 */
public class QueryFieldWorklistStatusValidator extends QueryFieldValidator {

	@Override
	public boolean validate(String value) {
		// Case is ignored, so "scheduled" passes and is later mapped the same way as "SCHEDULED".
		return validValues().stream().anyMatch(value::equalsIgnoreCase);
	}

	@Override
	public List<String> validValues() {
		return Arrays.asList("SCHEDULED", "COMPLETED");
	}

	/**
	 * <b>Note</b>:The mapping is not over engineered here. Because there are only two accepted
	 * values, we can safely assume the request has been approved by the validator, therefore the
	 * only {@link Exception} that can be raised is <code>InvalidParameterException</code>, which
	 * indicates a situation that is not supposed to happen (or will never happen as long as the
	 * validator has not changed).
	 */
	@Override
	public Node mapNode(ComparisonNode node) {

		// Each argument maps independently: "Scheduled" becomes "active" and "COMPLETED" becomes
		// "terminated"; selector and operator are kept.
		List<String> mappedValues =
				node.getArguments().stream()
						.map(this::mapWorklistStatus)
						.collect(Collectors.toList());

		return node.withArguments(mappedValues);
	}

	/**
	 * Converts the provided worklist status into its internal counterpart.
	 *
	 * @param status The status to be mapped
	 * @return The internal status
	 */
	private String mapWorklistStatus(String status) {
		String res;
		if ("scheduled".equalsIgnoreCase(status)) {
			res = "active";
		} else if ("completed".equalsIgnoreCase(status)) {
			res = "terminated";
		} else {
			// Reached for any value validate rejects; being an IllegalArgumentException subclass,
			// it propagates unchecked.
			throw new InvalidParameterException(
					"Expected the string to be either 'scheduled' or 'completed'");
		}
		return res;
	}
}
