package com.lorratec.rsql.parser;

import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/** Enumerates the supported logical operators in a standard RSQL query */
public enum RsqlQueryOperation {

	/** Represents the '==' RSQL operator */
	EQUAL(RSQLOperators.EQUAL),
	/** Represents the '!=' RSQL operator */
	NOT_EQUAL(RSQLOperators.NOT_EQUAL),
	/** Represents the '>' RSQL operator */
	GREATER_THAN(RSQLOperators.GREATER_THAN),
	/** Represents the '>=' RSQL operator */
	GREATER_THAN_OR_EQUAL(RSQLOperators.GREATER_THAN_OR_EQUAL),
	/** Represents the '<' RSQL operator */
	LESS_THAN(RSQLOperators.LESS_THAN),
	/** Represents the <= RSQL operator */
	LESS_THAN_OR_EQUAL(RSQLOperators.LESS_THAN_OR_EQUAL),
	/** Represents the IN RSQL operator. This is <b>not</b> the JQL one. */
	IN(RSQLOperators.IN),
	/** Represents the NOT_IN RSQL operator. This is <b>not</b> the JQL one. */
	NOT_IN(RSQLOperators.NOT_IN),

	/** Represents the BETWEEN operator, which follows the form: =btw=start,end */
	BETWEEN(new ComparisonOperator("=btw=", true));

	/**
	 * For BETWEEN this is a custom operator whose second constructor argument, true, marks it as
	 * taking multiple arguments (start and end).
	 */
	private ComparisonOperator operator;

	RsqlQueryOperation(ComparisonOperator operator) {
		this.operator = operator;
	}

	/**
	 * Obtain the underlying {@link RsqlQueryOperation} represented by the given {@link
	 * ComparisonOperator}.
	 *
	 * @param operator The operator to be checked, can be <code>null</code>
	 * @return null if the provided operator is not supported, otherwise, it's associated {@link
	 *     RsqlQueryOperation}
	 */
	public static RsqlQueryOperation getSimpleOperator(ComparisonOperator operator) {
		for (RsqlQueryOperation operation : RsqlQueryOperation.values()) {
			// No constant has a null operator, so a null argument matches nothing and the method
			// returns null.
			if (operation.operator.equals(operator)) {
				return operation;
			}
		}
		return null;
	}

	/**
	 * Retrieves all the {@link ComparisonOperator ComparisonOperators} supported that have been
	 * instantiated by this class.
	 *
	 * @return Set of {@link ComparisonOperator ComparisonOperators} representing all the supported
	 *     logical operators.
	 */
	public static Set<ComparisonOperator> getAllComparisonOperators() {
		// Built from values(), so a newly added constant is included automatically, one entry per
		// constant.
		return Arrays.stream(RsqlQueryOperation.values())
				.map(op -> op.operator)
				.collect(Collectors.toSet());
	}
}
