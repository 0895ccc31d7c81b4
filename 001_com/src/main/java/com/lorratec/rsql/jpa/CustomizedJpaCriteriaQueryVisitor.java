/*
 * Turns a parsed RSQL tree into a JPA CriteriaQuery after renaming every selector through a
 * dictionary of String values, so callers can write public field names while the query uses entity
 * attribute paths. Each visit overload starts a new CriteriaQuery over the entity class, stores
 * its Root in a field, and hands the renamed node to the parent's predicate visitor bound to that
 * Root. changeSelector walks And and Or nodes recursively so that nested comparisons are renamed
 * too. The stored Root is then available through getRoot, for example to build sort orders on the
 * same query.
 */
package com.lorratec.rsql.jpa;

import com.github.tennaito.rsql.jpa.JpaCriteriaQueryVisitor;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.LogicalNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

/**
 * Class based on JpaCriteriaQueryVisitor that maps the selectors through a dictionary
 */
public class CustomizedJpaCriteriaQueryVisitor<T> extends JpaCriteriaQueryVisitor<T> {

    /**
     * Overwritten on every visit, so it holds the Root of the most recent query and is null until
     * the first visit.
     */
    private Root<T> root;
    private QueryFieldsDictionary<String> dictionary;

    public CustomizedJpaCriteriaQueryVisitor(QueryFieldsDictionary<String> queryFieldsDictionary, T... t) {
        super(t);
        this.dictionary = queryFieldsDictionary;
    }

    @Override
    public CriteriaQuery<T> visit(ComparisonNode node, EntityManager entityManager) {
        // A lone comparison is renamed directly; its operator and arguments are kept as they are.
        CriteriaQuery<T> criteria = entityManager.getCriteriaBuilder().createQuery(entityClass);
        root = criteria.from(entityClass);
        return criteria.where(super.getPredicateVisitor().defineRoot(root)
                .visit(node.withSelector(dictionary.getCustomField(node.getSelector())), entityManager));
    }

    /**
     * Same steps as the comparison case, but the children are renamed through changeSelector
     * before the predicate visitor sees the node.
     */
    @Override
    public CriteriaQuery<T> visit(AndNode node, EntityManager entityManager) {
        CriteriaQuery<T> criteria = entityManager.getCriteriaBuilder().createQuery(entityClass);
        root = criteria.from(entityClass);
        return criteria.where(super.getPredicateVisitor().defineRoot(root)
                .visit(node.withChildren(changeSelector(node)), entityManager));
    }

    @Override
    public CriteriaQuery<T> visit(OrNode node, EntityManager entityManager) {
        CriteriaQuery<T> criteria = entityManager.getCriteriaBuilder().createQuery(entityClass);
        root = criteria.from(entityClass);
        return criteria.where(super.getPredicateVisitor().defineRoot(root)
                .visit(node.withChildren(changeSelector(node)), entityManager));
    }

    /**
     * Builds renamed copies of the children in their original order; a comparison gets its
     * selector mapped, and any other child is treated as a LogicalNode and rebuilt from its own
     * renamed children.
     */
    private List<Node> changeSelector(LogicalNode node) {
        List<Node> childrens = new ArrayList<>();
        node.forEach(element -> {
            if (element instanceof ComparisonNode) {
                ComparisonNode comparisonNode = (ComparisonNode) element;
                childrens.add(comparisonNode.withSelector(dictionary.getCustomField(comparisonNode.getSelector())));
            } else {
                LogicalNode logicalNode = (LogicalNode) element;
                childrens.add(logicalNode.withChildren(changeSelector(logicalNode)));
            }
        });
        return childrens;
    }


    /**
     * Returns the Root of the last visited query; calling it before any visit yields null.
     */
    public Root<T> getRoot() {
        return root;
    }
}
