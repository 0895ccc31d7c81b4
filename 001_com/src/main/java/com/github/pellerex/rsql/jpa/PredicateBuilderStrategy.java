/*
 * Pluggable step that turns one parsed RSQL node into a JPA Predicate for the given root, entity
 * class and EntityManager, and may reject input with IllegalArgumentException.
 */
package com.github.pellerex.rsql.jpa;

import com.github.pellerex.rsql.builder.BuilderTools;

import cz.jirutka.rsql.parser.ast.Node;

import javax.persistence.EntityManager;
import javax.persistence.criteria.From;
import javax.persistence.criteria.Predicate;

public interface PredicateBuilderStrategy {

	<T> Predicate createPredicate(Node node, From root, Class<T> entity, EntityManager em, BuilderTools serverContext) throws IllegalArgumentException;

}
