/*
 * Joins a subject component to a predicate-object pair and an optional flag. Predicate and object
 * reads are passed to the inner pair.
 */
package com.lorratec.annotation.dao.rdf;

public class RdfTriple implements RdfGraphComponent {

    private final RdfTripleComponent subject;

    private final RdfPredicateObjectPair predicateObjectPair;

    /**
     * Only stored and reported here; it has no part in validity.
     */
    private final boolean optional;

    public RdfTriple(final RdfTripleComponent subject,
                     final RdfPredicateObjectPair predicateObjectPair,
                     final boolean optional) {
        this.subject = subject;
        this.predicateObjectPair = predicateObjectPair;
        this.optional = optional;
    }

    @Override
    public boolean isValid() {
        // Requires a present, valid subject and a valid pair; the optional flag is ignored. For
        // example, a triple whose object value is invalid is refused by RdfGraph.addIfValid even
        // when optional.
        return (this.subject != null && this.subject.isValid() &&
                this.predicateObjectPair != null && this.predicateObjectPair.isValid());
    }

    @Override
    public RdfTripleComponent getSubject() {
        return this.subject;
    }

    @Override
    public RdfTripleComponent getPredicate() {
        // A missing pair yields null rather than an exception.
        if (this.predicateObjectPair == null) {
            return null;
        }
        return this.predicateObjectPair.getPredicate();
    }

    @Override
    public RdfTripleComponent getObject() {
        // Same null guard as getPredicate.
        if (this.predicateObjectPair == null) {
            return null;
        }

        return this.predicateObjectPair.getObject();
    }

    @Override
    public boolean isOptional() {
        return optional;
    }

    @Override
    public String toString() {
        return "RdfTriple{" +
                "subject=" + subject +
                ", predicateObjectPair=" + predicateObjectPair +
                ", optional=" + optional +
                '}';
    }
}
