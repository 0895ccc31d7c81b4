package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfBlankNodePropertyList;
import com.lorratec.annotation.dao.rdf.RdfPredicateObjectPair;
import com.lorratec.annotation.dao.rdf.RdfTripleComponent;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

public final class SparqlGraphNodeFactory {
	
	private static final SparqlGraphNodeFactory INSTANCE = new SparqlGraphNodeFactory();
	
	private SparqlGraphNodeFactory() {}
	
	public static SparqlGraphNodeFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Null input, or a resource, property name or concept without a URI, yields null.
	 */
	public SparqlGraphNode makeSparqlGraphNode(Object object, boolean exactMatch) {
		if (object == null) {
			return null;
		}
		SparqlGraphNode sparqlGraphNode = null;
		if (object instanceof RdfTripleComponent) {
			if (exactMatch) {
				// The one-argument call passes true again, so a list nested inside the component
				// value is also rendered as concrete values.
				sparqlGraphNode = makeSparqlGraphNode(((RdfTripleComponent)object).getValue());
			}
			else {
				// In variable mode a component falls back to its value when it has no variable
				// name.
				if (((RdfTripleComponent)object).getVariableName() == null) {
					sparqlGraphNode = makeSparqlGraphNode(((RdfTripleComponent)object).getValue());
				}
				else {
					sparqlGraphNode = new SparqlVariable(((RdfTripleComponent)object).getVariableName());
				}
			}
		}
		else if (object instanceof RdfBlankNodePropertyList) {
			List<RdfPredicateObjectPair> rdfPredicateObjectPairs = ((RdfBlankNodePropertyList)object).getPropertyList();
			// Null and invalid pairs are dropped, so an all-invalid list still yields an empty
			// property-list node.
			List<SparqlProperty> sparqlPropertyList = rdfPredicateObjectPairs.stream().filter(p -> p != null && p.isValid()).map(SparqlProperty::new).collect(Collectors.toList());
			sparqlGraphNode = new SparqlBlankNodePropertyList(sparqlPropertyList);
		}
		else if (object instanceof List<?>) {
			// Elements that map to null stay in the list; SparqlCollection skips them when
			// rendering.
			List<SparqlGraphNode> sparqlGraphNodes = ((List<?>)object).stream().map(o -> makeSparqlGraphNode(o, exactMatch)).collect(Collectors.toList());
			sparqlGraphNode = new SparqlCollection(sparqlGraphNodes);
		}
		else if (object instanceof SemanticResource) {
			URI uri = ((SemanticResource)object).getUri();
			if (uri != null) {
				sparqlGraphNode = new SparqlUri(uri);
			}
		}
		else if (object instanceof AppPropertyName) {
			URI uri = ((AppPropertyName)object).getUri();
			if (uri != null) {
				sparqlGraphNode = new SparqlUri(uri);
			}
		}
		else if (object instanceof AppConcept) {
			URI uri = ((AppConcept)object).getUri();
			if (uri != null) {
				sparqlGraphNode = new SparqlUri(uri);
			}
		}
		else if (object instanceof URI) {
			URI uri = (URI)object;
			sparqlGraphNode = new SparqlUri(uri);
		}
		else {
			// Fallback for strings, numbers and any other unmatched type.
			sparqlGraphNode = new SparqlLiteral(object);
		}
		return sparqlGraphNode;
	}
	
	/**
	 * Defaults to exact matching, which renders values instead of variables.
	 */
	public SparqlGraphNode makeSparqlGraphNode(Object object) {
		return makeSparqlGraphNode(object, true);
	}

}
