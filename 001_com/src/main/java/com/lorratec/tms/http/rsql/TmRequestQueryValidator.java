package com.lorratec.tms.http.rsql;

import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;

import cz.jirutka.rsql.parser.RSQLParserException;
import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

/**
 * Finds the queries that are valid RSQL but that the TMS search cannot run as the user means
 * them: an empty value, or an OR that is nested inside another OR (only one level of OR is split
 * into sub-queries, see RsqlTmUtils.splitOrQuery).
 */
public final class TmRequestQueryValidator {

    private TmRequestQueryValidator() {
        // Should not be instantiated
    }

    public static void checkIfQueryValid(final String query) throws InvalidRsqlQueryException {
        final Node rootNode;
        try {
            rootNode = RsqlQueryUtils.getParser().parse(query);
        } catch (RSQLParserException | IllegalArgumentException e) {
            throw new InvalidRsqlQueryException("The query syntax is invalid", e);
        }
        check(rootNode, false);
    }

    private static void check(final Node node, final boolean inOr) throws InvalidRsqlQueryException {
        if (node instanceof ComparisonNode) {
            final ComparisonNode comparison = (ComparisonNode) node;
            for (final String value : comparison.getArguments()) {
                if (value == null || value.trim().isEmpty()) {
                    throw new InvalidRsqlQueryException("Empty value for the field [" + comparison.getSelector() + "]");
                }
            }
        } else if (node instanceof OrNode) {
            if (inOr) {
                throw new InvalidRsqlQueryException("Nested OR operators are not supported [" + node + "]");
            }
            for (final Node child : ((OrNode) node).getChildren()) {
                check(child, true);
            }
        } else if (node instanceof AndNode) {
            for (final Node child : ((AndNode) node).getChildren()) {
                check(child, inOr);
            }
        }
    }
}
