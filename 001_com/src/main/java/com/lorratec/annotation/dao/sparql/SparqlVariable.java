package com.lorratec.annotation.dao.sparql;

public class SparqlVariable implements SparqlGraphNode {
	
	private final String name;
	
	public SparqlVariable(String name) {
		this.name = name;
	}
	
	@Override
	public String retrieveSparql(int indentCount) {
		if (name == null) {
			return null;
		}
		// The name "userUid" renders as "?userUid". A null name renders as null.
		return SparqlGraphNode.indent(indentCount) + "?" + name;
	}
	
	@Override
	public String toString() {
		return retrieveSparql();
	}
	
}
