/*
 * Holds a predicate and an object without a subject. It is the unit stored by
 * RdfBlankNodePropertyList and the tail of every RdfTriple.
 */
package com.lorratec.annotation.dao.rdf;

public class RdfPredicateObjectPair implements RdfGraphComponent {

    private final RdfTripleComponent predicate;

    private final RdfTripleComponent object;

    public RdfPredicateObjectPair(final RdfTripleComponent predicate, final RdfTripleComponent object) {
        this.predicate = predicate;
        this.object = object;
    }

    @Override
    public boolean isValid() {
        // Valid only when both components exist and each passes its own check. A missing or
        // invalid object alone makes the whole pair unusable.
        return (this.predicate != null && this.predicate.isValid() &&
                this.object != null && this.object.isValid());
    }

    @Override
    public RdfTripleComponent getSubject() {
        // A pair has no subject, so this is always null.
        return null;
    }

    @Override
    public RdfTripleComponent getPredicate() {
        return this.predicate;
    }

    @Override
    public RdfTripleComponent getObject() {
        return this.object;
    }

    @Override
    public boolean isOptional() {
        // Pairs are never optional.
        return false;
    }

    @Override
    public String toString() {
        return "RdfPredicateObjectPair{" +
                "predicate=" + predicate +
                ", object=" + object +
                '}';
    }
}
