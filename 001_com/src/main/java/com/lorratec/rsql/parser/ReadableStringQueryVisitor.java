/*
 * Renders a parsed RSQL tree as readable text by recursion. Each AND or OR node joins the text of
 * its children with its keyword, and each comparison becomes its selector, an operator word and
 * its values. No state is kept between calls.
 */
package com.lorratec.rsql.parser;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.LogicalNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.stream.Collectors;

/**
 * {@link RecursiveQueryVisitor} that turns a query into readable text, e.g. <code>
 * (patient.id = 1234 AND patient.age between 20 and 30) OR patient.name = john</code>.
 */
public class ReadableStringQueryVisitor extends RecursiveQueryVisitor<String> {

	@Override
	public String visit(AndNode andNode) {
		return join(andNode, " AND ");
	}

	@Override
	public String visit(OrNode orNode) {
		return join(orNode, " OR ");
	}

	@Override
	public String visit(ComparisonNode comparisonNode) {
		String selector = comparisonNode.getSelector();
		// The arguments are joined once, up front; the IN and NOT_IN cases wrap this text in
		// parentheses, e.g. (1, 2, 3).
		String values = String.join(", ", comparisonNode.getArguments());
		// The parser only yields the operators of RsqlQueryOperation.
		switch (RsqlQueryOperation.getSimpleOperator(comparisonNode.getOperator())) {
			case EQUAL:
				return selector + " = " + values;
			case NOT_EQUAL:
				return selector + " != " + values;
			case GREATER_THAN:
				return selector + " > " + values;
			case GREATER_THAN_OR_EQUAL:
				return selector + " >= " + values;
			case LESS_THAN:
				return selector + " < " + values;
			case LESS_THAN_OR_EQUAL:
				return selector + " <= " + values;
			case IN:
				return selector + " in (" + values + ")";
			case NOT_IN:
				return selector + " not in (" + values + ")";
			// Any operator not listed above is written as a range, with its arguments joined by "
			// and ", e.g. age between 20 and 30.
			default:
				return selector + " between " + String.join(" and ", comparisonNode.getArguments());
		}
	}

	/** Nested AND/OR groups are put in parentheses. */
	private String join(LogicalNode node, String separator) {
		// Only logical children get parentheses, so an OR inside an AND keeps its grouping: (a = 1
		// OR b = 2) AND c = 3. Comparisons stay bare.
		return node.getChildren().stream()
				.map(child -> child instanceof LogicalNode ? "(" + dispatchVisit(child) + ")" : dispatchVisit(child))
				.collect(Collectors.joining(separator));
	}
}
