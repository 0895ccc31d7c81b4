/*
 * Gives read access to a graph entry's subject, predicate, object and optional flag.
 */
package com.lorratec.annotation.dao.rdf;

public interface RdfGraphComponent extends RdfGraphCandidate {

    RdfTripleComponent getSubject();

    RdfTripleComponent getPredicate();

    RdfTripleComponent getObject();

    boolean isOptional();
}
