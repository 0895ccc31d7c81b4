package com.lorratec.rsql.parser;

import com.lorratec.rsql.dictionary.QueryFieldsDictionary;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.List;

/**
 * {@link RecursiveQueryVisitor} that checks whether the fields used in the analyzed query are allowed
 * by the provided {@link QueryFieldsDictionary}.
 * </br>
 * Once the query has been visited, the boolean value returned indicates whether the query is
 * allowed or not in given context. If it is not, the last rejected field can be obtained by
 * calling the {@link CheckDictionaryQueryVisitor#getLastInvalidSelector()} method.
 */
public class CheckDictionaryQueryVisitor extends RecursiveQueryVisitor<Boolean> {

	private QueryFieldsDictionary dictionary;

	private String lastInvalidSelector = null;

	/** @param dictionary Defining the rules to be checked */
	public CheckDictionaryQueryVisitor(QueryFieldsDictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * Every child is visited, even after a rejection, so lastInvalidSelector ends up holding the
	 * last rejected selector in visit order.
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

	/**
	 * Same rule as for AND: all children are visited, and any rejected one makes the result false.
	 */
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
		boolean isAllowed = dictionary.isRsqlFieldAllowed(selector);
		if (!isAllowed) {
			// Only rejections are recorded and the field is never cleared, so a reused visitor
			// keeps an earlier selector.
			lastInvalidSelector = selector;
		}
		return isAllowed;
	}

	/** @return Said selector or <code>null</code> if none */
	public String getLastInvalidSelector() {
		return lastInvalidSelector;
	}
}
