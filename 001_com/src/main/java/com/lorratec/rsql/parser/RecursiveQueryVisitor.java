package com.lorratec.rsql.parser;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.NoArgRSQLVisitorAdapter;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

public abstract class RecursiveQueryVisitor<T> extends NoArgRSQLVisitorAdapter<T> {
	/** @return The result of the visit, may be null if the node could not be visited */
	protected T dispatchVisit(Node node) {
		// Dispatches on runtime type so subclasses can recurse into children typed as Node; any
		// other node type yields null.
		if (node instanceof AndNode) {
			return visit((AndNode) node);
		} else if (node instanceof OrNode) {
			return visit((OrNode) node);
		} else if (node instanceof ComparisonNode) {
			return visit((ComparisonNode) node);
		}
		return null;
	}
}
