package com.lorratec.annotation.dao.sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SparqlCollection implements SparqlGraphNode {
	
	private List<SparqlGraphNode> collection = new ArrayList<>();
	
	public SparqlCollection() {}
	
	/**
	 * Keeps the caller's list itself, so add() writes into that list and fails if it cannot be
	 * changed.
	 */
	public SparqlCollection(List<SparqlGraphNode> collection) {
		this.collection = collection;
	}
	
	public void add(SparqlGraphNode element) {
		collection.add(element);
	}
	
	@Override
	public String retrieveSparql(int indentCount) {
		// An empty collection renders as null, not as "( )".
		if (collection.isEmpty()) {
			return null;
		}
		// Null elements are skipped; elements are rendered at indent zero, so only the opening
		// parenthesis carries the indent.
		return SparqlGraphNode.indent(indentCount) + "( " + collection.stream().filter(Objects::nonNull).map(SparqlGraphNode::retrieveSparql).collect(Collectors.joining(" ")) + " )";
	}
	
	@Override
	public String toString() {
		return retrieveSparql();
	}

}
