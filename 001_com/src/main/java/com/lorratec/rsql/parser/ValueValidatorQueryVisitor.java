package com.lorratec.rsql.parser;

import com.lorratec.rsql.dictionary.QueryField;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.List;

/**
 * {@link RecursiveQueryVisitor} that allows to determine whether a {@link Node} contains only valid
 * values for the {@link QueryField} it refers to or not. If it does not, the query is rejected.
 */
public class ValueValidatorQueryVisitor extends RecursiveQueryVisitor<Boolean> {

	private String lastInvalidSelector = null;
	private String lastInvalidValue = null;
	private String validValuesMessage = null;

	/**
	 * Every child is checked even after a failure, so the three recorded fields describe the last
	 * failing comparison.
	 */
	@Override
	public Boolean visit(AndNode andNode) {
		boolean check = true;
		List<Node> children = andNode.getChildren();
		for (Node node : children) {
			check &= dispatchVisit(node);
		}
		return check;
	}

	@Override
	public Boolean visit(OrNode orNode) {
		boolean check = true;
		List<Node> children = orNode.getChildren();
		for (Node node : children) {
			check &= dispatchVisit(node);
		}
		return check;
	}

	@Override
	public Boolean visit(ComparisonNode comparisonNode) {
		String selector = comparisonNode.getSelector();
		List<String> values = comparisonNode.getArguments();

		// getFieldByRsqlId can throw IllegalArgumentException (Sorter catches it for unknown ids),
		// and this visitor lets it propagate.
		QueryField field = QueryField.getFieldByRsqlId(selector);

		// Stops at the first bad value of the node; a node with no arguments passes.
		for (String value : values) {
			if (!field.validateValue(value)) {
				// The three fields are set together and never cleared, so after a fully valid
				// visit they may still hold an earlier failure.
				lastInvalidSelector = selector;
				lastInvalidValue = value;
				validValuesMessage = field.getValidValues();
				return false;
			}
		}

		return true;
	}

	/**
	 * @return The RSQL id of the last parsed {@link cz.jirutka.rsql.parser.ast.ComparisonNode} that
	 *     has been labelled as invalid. Can be <code>null</code>
	 */
	public String getLastInvalidSelector() {
		return lastInvalidSelector;
	}

	/** @return The last value that has been marked as invalid, or <code>null</code> if none */
	public String getLastInvalidValue() {
		return lastInvalidValue;
	}

	/**
	 * @return If the last invalid value has been located, this will return the valid values for the
	 *     field bound to the last invalid selector.
	 */
	public String getValidValuesForLastInvalidValue() {
		return validValuesMessage;
	}
}
