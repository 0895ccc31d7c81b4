/*
 * Tells whether an RSQL tree holds at least one OR node anywhere.
 */
package com.lorratec.tms.http.rsql;

import com.lorratec.rsql.parser.RecursiveQueryVisitor;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.List;

public class TmRequestQueryOrCheckerVisitor extends RecursiveQueryVisitor<Boolean> {

    @Override
    public Boolean visit(final AndNode andNode) {
        // An AND node is true only if one of its descendants is an OR node.
        boolean check = false;
        final List<Node> children = andNode.getChildren();
        for (final Node node : children) {
            check |= dispatchVisit(node);
        }
        return check;
    }

    @Override
    public Boolean visit(final OrNode orNode) {
        // Starting at true makes any OR node report true whatever its children hold, though the
        // loop still walks them.
        boolean check = true;
        final List<Node> children = orNode.getChildren();
        for (final Node node : children) {
            check |= dispatchVisit(node);
        }
        return check;
    }

    @Override
    public Boolean visit(final ComparisonNode comparisonNode) {
        return false;
    }

}
