/*
 * Helpers over a parsed RSQL tree: one checks whether the tree holds an OR node, the other
 * rewrites it as one AND-only query string per OR branch, with the tree walked by the visitors of
 * this package.
 */
package com.lorratec.tms.http.rsql;

import cz.jirutka.rsql.parser.ast.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class RsqlTmUtils {

    /**
     * RSQL uses ';' for AND, and here it joins each OR branch to the shared AND terms.
     */
    private static final String AND_RSQL_OPERATOR = ";";

    private RsqlTmUtils() {
        // Should not be instantiated
    }

    /**
     * A null root counts as having no OR.
     */
    public static final boolean containsOrOperator(final Node rootNode) {
        return rootNode != null ? rootNode.accept(new TmRequestQueryOrCheckerVisitor()) : false;
    }

    /**
     * For the tree of (a==1,b==2);c==3, this gives the two queries a==1;c==3 and b==2;c==3, built
     * from the string form of the nodes. A tree with no OR node gives an empty list.
     */
    public static final List<String> splitOrQuery(final Node rootNode) {

        final List<String> queries = new ArrayList<>();
        if (rootNode != null) {
            final List<Node> orNodes = rootNode.accept(new TmRequestQueryOrGetterVisitor());
            final List<Node> andNodes = rootNode.accept(new TmRequestQueryAndGetterVisitor());
            final String andQuery = String.join(AND_RSQL_OPERATOR, andNodes.stream().map(Object::toString).collect(Collectors.toList()));
            for (final Node orNode : orNodes) {
                String subQuery = orNode.toString();
                if (StringUtils.isNotEmpty(andQuery)) {
                    subQuery += AND_RSQL_OPERATOR + andQuery;
                }
                queries.add(subQuery);
            }

        }
        return queries;
    }

}
