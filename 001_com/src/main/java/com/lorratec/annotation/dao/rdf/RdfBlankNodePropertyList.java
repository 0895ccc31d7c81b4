/*
 * Collects predicate-object pairs under one list and admits a pair only when its own validity
 * check passes. Callers add either a ready-made pair or a predicate enum with a raw object value,
 * which is first wrapped into triple components. The list counts as a valid graph candidate only
 * once it holds at least one pair. Equality and hashing follow the list contents alone.
 */
package com.lorratec.annotation.dao.rdf;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public class RdfBlankNodePropertyList implements RdfGraphCandidate {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);

    private List<RdfPredicateObjectPair> propertyList;

    public RdfBlankNodePropertyList() {
        propertyList = new ArrayList<>();
    }

    /**
     * A rejected pair is logged at debug level and skipped, and false is returned instead of
     * throwing, so callers can add freely and check the result.
     */
    public boolean addIfValid(RdfPredicateObjectPair rdfPredicateObjectPair) {
        if (!rdfPredicateObjectPair.isValid()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("RDF predicate-object pair not valid to be added: " + rdfPredicateObjectPair);
            }
            return false;
        }
        this.propertyList.add(rdfPredicateObjectPair);
        return true;
    }

    /**
     * Builds the pair here and routes it through the check above, so an object value whose
     * component is invalid leaves the list unchanged.
     */
    public boolean addIfValid(AppPropertyName predicate, Object objectValue) {
        RdfPredicateObjectPair rdfPredicateObjectPair =
                new RdfPredicateObjectPair(
                        new RdfTripleComponent(predicate),
                        new RdfTripleComponent(objectValue));
        return addIfValid(rdfPredicateObjectPair);
    }

    /**
     * Returns the live list, so additions or removals by the caller change this instance's
     * validity, equality and hash.
     */
    public List<RdfPredicateObjectPair> getPropertyList() {
        return this.propertyList;
    }

    @Override
    public boolean isValid() {
        // An instance to which every add was rejected stays invalid.
        return (this.propertyList != null && !this.propertyList.isEmpty());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RdfBlankNodePropertyList that = (RdfBlankNodePropertyList) o;

        return this.propertyList != null ? this.propertyList.equals(that.propertyList) : that.propertyList == null;

    }

    @Override
    public int hashCode() {
        return propertyList != null ? propertyList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RdfBlankNodePropertyList{" +
                "propertyList=" + propertyList +
                '}';
    }
}
