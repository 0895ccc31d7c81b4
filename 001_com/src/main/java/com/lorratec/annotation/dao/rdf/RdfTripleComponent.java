package com.lorratec.annotation.dao.rdf;

import java.util.Objects;

/**
 * One term of a triple: a value (resource, property, concept, literal, list or blank node) and,
 * for a queried object, the SPARQL variable name it binds to.
 */
public class RdfTripleComponent implements RdfGraphCandidate {

    private final String variableName;

    private final Object value;

    public RdfTripleComponent(final Object value) {
        this(null, value);
    }

    public RdfTripleComponent(final String variableName, final Object value) {
        this.variableName = variableName;
        this.value = value;
    }

    public String getVariableName() {
        return variableName;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Valid when there is a value; a nested candidate (a blank node) must be valid itself.
     */
    @Override
    public boolean isValid() {
        if (value instanceof RdfGraphCandidate) {
            return ((RdfGraphCandidate) value).isValid();
        }
        return value != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RdfTripleComponent that = (RdfTripleComponent) o;
        return Objects.equals(variableName, that.variableName) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(variableName, value);
    }

    @Override
    public String toString() {
        return "RdfTripleComponent{" +
                "variableName='" + variableName + '\'' +
                ", value=" + value +
                '}';
    }
}
