/*
 * Collects, in visiting order, the comparison nodes that sit directly under an AND node anywhere
 * in an RSQL tree. Comparisons directly under an OR node are left out, and a tree that is a lone
 * comparison gives an empty list.
 */
package com.lorratec.tms.http.rsql;

import com.lorratec.rsql.parser.RecursiveQueryVisitor;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.ArrayList;
import java.util.List;

public class TmRequestQueryAndGetterVisitor extends RecursiveQueryVisitor<List<Node>> {

    @Override
    public List<Node> visit(final AndNode andNode) {
        final List<Node> nodes = new ArrayList<>();
        final List<Node> children = andNode.getChildren();
        for (final Node node : children) {
            // Direct comparison children are kept. Any other child is visited, so AND nodes nested
            // deeper still contribute.
            if (node instanceof ComparisonNode) {
                nodes.add(node);
            } else {
                nodes.addAll(dispatchVisit(node));
            }
        }
        return nodes;
    }

    @Override
    public List<Node> visit(final OrNode orNode) {
        final List<Node> nodes = new ArrayList<>();
        final List<Node> children = orNode.getChildren();
        // Every OR child is recursed into, so comparisons directly under the OR give nothing.
        for (final Node node : children) {
            nodes.addAll(dispatchVisit(node));
        }
        return nodes;
    }

    @Override
    public List<Node> visit(final ComparisonNode comparisonNode) {
        return new ArrayList<>(); // We are looking only for AndNodes
    }
}
