/*
 * Accumulates graph components, whether full triples or predicate-object pairs, in insertion
 * order. Each one is admitted only if its isValid check passes. The convenience overloads build an
 * RdfTriple from a subject resource, a predicate given as a URI or an AppPropertyName, a variable
 * name and an object value. A triple is marked optional when no flag is passed. Whole graphs are
 * merged with add, which appends another graph's components as they are.
 */
package com.lorratec.annotation.dao.rdf;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

// Simple store of all RDF triples
public class RdfGraph {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);

    /**
     * Holds both triples and subjectless pairs, so readers must allow getSubject to be null.
     */
    private List<RdfGraphComponent> components;

    public RdfGraph() {
        this.components = new ArrayList<>();
    }

    /**
     * An invalid component is logged at debug level and dropped, with false returned rather than
     * an exception.
     */
    public boolean addIfValid(RdfGraphComponent rdfGraphComponent) {
        if (!rdfGraphComponent.isValid()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("RDF graph component not valid to be added: " + rdfGraphComponent);
            }
            return false;
        }
        this.components.add(rdfGraphComponent);
        return true;
    }

    /**
     * A subject without a URI is refused before any triple is built. A null subject skips that
     * check and is left to the validity check of the built triple.
     */
    public boolean addIfValid(SemanticResource subject,
                              URI predicate,
                              String objectVariableName,
                              final Object objectValue,
                              boolean optional) {

        if (subject != null) {
            if (subject.getUri() == null) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("RDF triple subject without URI is not valid to be added in a graph");
                }
                return false;
            }
        }

        // The object component carries both the variable name and the value, so the name travels
        // with the triple into whatever writes the query.
        RdfTriple rdfTriple = new RdfTriple(
                new RdfTripleComponent(subject),
                new RdfPredicateObjectPair(
                        new RdfTripleComponent(predicate),
                        new RdfTripleComponent(objectVariableName, objectValue)),
                optional);

        return addIfValid(rdfTriple);
    }

    public boolean addIfValid(SemanticResource subject,
                              URI predicate,
                              String objectVariableName,
                              Object objectValue) {
        // Omitting the flag makes the triple optional.
        return addIfValid(subject, predicate, objectVariableName, objectValue,true);
    }

    public boolean addIfValid(SemanticResource subject,
                              AppPropertyName predicate,
                              String objectVariableName,
                              Object objectValue,
                              boolean optional) {

        // Converts the enum predicate to its URI and reuses the URI overload, so the subject check
        // and validation apply identically.
        return addIfValid(subject, predicate.getUri(), objectVariableName, objectValue, optional);
    }

    public boolean addIfValid(SemanticResource subject,
                              AppPropertyName predicate,
                              String objectVariableName,
                              Object objectValue) {

       // Like the URI form, this defaults to optional.
       return addIfValid(subject, predicate, objectVariableName, objectValue, true);
    }

    /**
     * A null graph adds nothing and returns false. Otherwise the other graph's components are
     * appended without being validated again; they passed that check when first added. The result
     * follows List.addAll: true only if the other graph had at least one component.
     */
    public boolean add(RdfGraph rdfGraph) {
        if (rdfGraph == null) {
            return false;
        }
        return this.components.addAll(rdfGraph.getComponents());
    }

    /**
     * Returns the live list; merging through add reads it directly.
     */
    public List<RdfGraphComponent> getComponents() {
        return components;
    }

    @Override
    public String toString() {
        return "RdfGraph{" +
                "components=" + components +
                '}';
    }
}
