package com.lorratec.rsql.validators;

import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;

import java.util.List;

/** Represents an object used to validate values associated to a {@link QueryField} */
public abstract class QueryFieldValidator {

	/**
	 * Defines the conditions regarding the value validity.
	 *
	 * @param value The value to be validated
	 * @return <code>true</code> if the value matches this validator's requirement, <code>false
	 *     </code> otherwise
	 */
	public abstract boolean validate(String value);

	/** @return A list of valid values for the associated field */
	public abstract List<String> validValues();

	/**
	 * Builds a message explaining the valid values for the field this validator refers to.
	 *
	 * @return The message
	 */
	public String getValidValues() {
		// For the boolean validator the message reads: This field accepts the following values: 1,
		// 0.
		String values = String.join(", ", validValues());

		return "This field accepts the following values: ".concat(values);
	}

	/**
	 * By default just returns the received {@link Node}. It is up to the children object to
	 * override this and transform the received {@link Node} depending on their specific validation
	 * logic.
	 */
	public Node mapNode(ComparisonNode comparisonNode) {
		// Returned unchanged, so validators without value mapping need no override.
		return comparisonNode;
	}
}
