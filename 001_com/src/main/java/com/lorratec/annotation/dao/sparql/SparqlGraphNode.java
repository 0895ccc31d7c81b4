package com.lorratec.annotation.dao.sparql;

/**
 * A SPARQL term that renders itself as text, with optional leading indentation.
 */
public interface SparqlGraphNode {
	
	static String indent(int repeat) {
		return SparqlBuilder.indent(repeat);
	}
	
	String retrieveSparql(int indentRepeat);
	
	/**
	 * Renders with no indentation.
	 */
	default String retrieveSparql() {
		return retrieveSparql(0);
	}

}
