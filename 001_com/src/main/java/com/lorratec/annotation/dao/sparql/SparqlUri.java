package com.lorratec.annotation.dao.sparql;

import java.net.URI;

public class SparqlUri implements SparqlGraphNode {
	
	private final URI uri;
	
	public SparqlUri(URI uri) {
		this.uri = uri;
	}
	
	@Override
	public String retrieveSparql(int indentCount) {
		if (uri == null) {
			return null;
		}
		// Written as an IRI reference: the URI "urn:x" renders as "<urn:x>". A null URI renders as
		// null.
		return SparqlGraphNode.indent(indentCount) + "<" + uri + ">";
	}
	
	@Override
	public String toString() {
		return retrieveSparql();
	}
	
}
