package com.lorratec.annotation.dao.sparql;

import com.lorratec.semantics.jena.JenaRdfTypeMapSingleton;

public class SparqlLiteral implements SparqlGraphNode {
	
	private final Object value;
	
	public SparqlLiteral(Object value) {
		this.value = value;
	}
	
	@Override
	public String retrieveSparql(int indentCount) {
		if (value == null) {
			return null;
		}
		// The literal text, with its datatype, comes from the Jena type map; a null value renders
		// as null.
		return SparqlGraphNode.indent(indentCount) + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(value);
	}
	
	@Override
	public String toString() {
		return retrieveSparql();
	}
	
}
