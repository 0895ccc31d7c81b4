/*
 * Rebuilds an RSQL node tree, keeping every and/or grouping but replacing each comparison node
 * with whatever its query field maps it to. Groups are rebuilt from their recursively mapped
 * children, so the returned tree has the original shape with mapped leaves.
 */
package com.lorratec.rsql.parser;

import com.lorratec.rsql.dictionary.QueryField;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.List;
import java.util.stream.Collectors;

/**
 * {@link RecursiveQueryVisitor} that maps any external values to their internal counterparts
 * (<span class='exampleTitle'>example:</span><code>completed</code> will be mapped to:
 * <code>terminated</code> internally).
 */
public class ValueMapperQueryVisitor extends RecursiveQueryVisitor<Node> {

	@Override
	public Node visit(AndNode andNode) {
		List<Node> children = andNode.getChildren();
		// Each child goes back through dispatchVisit, so nested groups are rebuilt bottom-up
		// before this node.
		return andNode.withChildren(
				children.stream().map(this::dispatchVisit).collect(Collectors.toList()));
	}

	@Override
	public Node visit(OrNode orNode) {
		List<Node> children = orNode.getChildren();
		return orNode.withChildren(
				children.stream().map(this::dispatchVisit).collect(Collectors.toList()));
	}

	@Override
	public Node visit(ComparisonNode comparisonNode) {
		String selector = comparisonNode.getSelector();
		List<String> values = comparisonNode.getArguments();

		QueryField field = QueryField.getFieldByRsqlId(selector);

		// The field looked up from the selector decides the replacement node.
		return field.mapNode(comparisonNode);
	}
}
