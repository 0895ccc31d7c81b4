package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfPredicateObjectPair;
import com.lorratec.annotation.dao.rdf.RdfTripleComponent;

public class SparqlProperty {
	
	private SparqlGraphNode property;
	private SparqlGraphNode value;
	
	public SparqlProperty(RdfPredicateObjectPair rdfPredicateObjectPair) {
		// For a null or invalid pair, both nodes stay null.
		if (rdfPredicateObjectPair == null || !rdfPredicateObjectPair.isValid()) {
			return;
		}
		RdfTripleComponent predicate = rdfPredicateObjectPair.getPredicate();
		RdfTripleComponent object = rdfPredicateObjectPair.getObject();
		// Uses exact matching, so any variable names on the components are ignored and their
		// values are rendered.
		property = SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(predicate);
		value = SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(object);
	}
	
	public SparqlGraphNode getProperty() {
		return property;
	}
	
	public SparqlGraphNode getValue() {
		return value;
	}

}
