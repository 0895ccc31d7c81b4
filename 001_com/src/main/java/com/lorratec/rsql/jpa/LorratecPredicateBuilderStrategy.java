/*
 * Extends predicate building with a between operator. A comparison whose symbol is =btw= is split
 * into a greater-or-equal and a less-or-equal comparison, each built by the library's default
 * PredicateBuilder, and the two are joined with the EntityManager's CriteriaBuilder. Every other
 * node, including non-comparison nodes, goes to the default builder unchanged.
 */
package com.lorratec.rsql.jpa;

import com.github.tennaito.rsql.builder.BuilderTools;
import com.github.tennaito.rsql.jpa.PredicateBuilder;
import com.github.tennaito.rsql.jpa.PredicateBuilderStrategy;

import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.util.Arrays;

import javax.persistence.EntityManager;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Predicate;

/**
 * Predicate builder strategy that handles the "btw" expression
 */
public class LorratecPredicateBuilderStrategy implements PredicateBuilderStrategy {

    private static final String BETWEEN_SYMBOL = "=btw=";

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> Predicate createPredicate(Node node, From root, Class<T> entity, EntityManager manager, BuilderTools tools) throws IllegalArgumentException {
        if (node instanceof ComparisonNode) {
            ComparisonNode comparisonNode = (ComparisonNode) node;
            // The symbol is compared ignoring case, so =BTW= also takes this path.
            if (BETWEEN_SYMBOL.equalsIgnoreCase(comparisonNode.getOperator().getSymbol())) {
                // Between is split into two inclusive bounds: field=btw=(123,125) becomes
                // field>=123 and field<=125. Exactly two arguments are required.
                if (comparisonNode.getArguments().size() != 2) {
                    throw new IllegalArgumentException("Operator " + BETWEEN_SYMBOL + " requires exactly two arguments");
                }
                // Each bound is a copy of the node with one argument and a standard operator, so
                // argument conversion and attribute lookup stay in the default builder; the first
                // argument is the lower bound and the second the upper.
                Predicate first = PredicateBuilder.createPredicate(comparisonNode
                        .withArguments(Arrays.asList(comparisonNode.getArguments().get(0)))
                        .withOperator(RSQLOperators.GREATER_THAN_OR_EQUAL), root, entity, manager, tools);

                Predicate second = PredicateBuilder.createPredicate(comparisonNode
                        .withArguments(Arrays.asList(comparisonNode.getArguments().get(1)))
                        .withOperator(RSQLOperators.LESS_THAN_OR_EQUAL), root, entity, manager, tools);

                // Joining with and means a value matches only when both bounds hold.
                return manager.getCriteriaBuilder().and(first, second);
            }
        }

        // Delegating here keeps all standard operators working when this strategy is installed.
        return PredicateBuilder.createPredicate(node, root, entity, manager, tools);
    }

}
