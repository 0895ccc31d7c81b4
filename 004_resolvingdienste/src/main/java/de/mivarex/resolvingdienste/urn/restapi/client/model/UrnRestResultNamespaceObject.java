/*
 * Holds the outcome of a namespace-related REST client call. It inherits the success flag, HTTP
 * status, exception and error details from UrnRestResultObject. It adds slots for a page of
 * namespaces, one namespace, URN name suggestions, a string map and a namespace name suggestion.
 * Each slot is filled through its own setter, and every slot except urnNameSugg stays null until
 * set. toString prints only the non-null slots, with collections capped at ten elements by the
 * private helper, and ends with the parent's own string.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class UrnRestResultNamespaceObject extends UrnRestResultObject {
	private ResultPage<RESTNamespaceRepresentation> namespacesresultPage;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless a caller stores null
	 * through the setter.
	 */
	private ArrayList<String> urnNameSugg = new ArrayList<String>();
	private RESTNamespaceRepresentation namespace;
	private Map<String, String> nextPrevMap;
	private String namespaceNameSuggestion;

	public ArrayList<String> getUrnNameSugg() {
		return urnNameSugg;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setUrnNameSugg(ArrayList<String> urnNameSugg) {
		this.urnNameSugg = urnNameSugg;
	}

	public void setNamespace(RESTNamespaceRepresentation namespaceFound) {
		this.namespace = namespaceFound;
	}

	public ResultPage<RESTNamespaceRepresentation> getNamespacesresultPage() {
		return namespacesresultPage;
	}

	public void setNamespacesresultPage(ResultPage<RESTNamespaceRepresentation> namespacesresultPage) {
		this.namespacesresultPage = namespacesresultPage;
	}

	public RESTNamespaceRepresentation getNamespace() {
		return namespace;
	}

	public void setNextPrevMap(Map<String,String> nextPrevMap) {
		this.nextPrevMap = nextPrevMap;
	}
	
	public Map<String,String> getNextPrevMap(){
		return nextPrevMap;
	}

	public String getNamespaceNameSuggestion() {
		return namespaceNameSuggestion;
	}

	public void setNamespaceNameSuggestion(String namespaceNameSuggestion) {
		this.namespaceNameSuggestion = namespaceNameSuggestion;
	}

	@Override
	public String toString() {
		// Caps each printed collection at ten elements; for example, 15 suggestions print only the
		// first 10, with no sign that more exist.
		int maxLen = 10;
		return "UrnRestResultNamespaceObject ["
				+ (namespacesresultPage != null ? "namespacesresultPage=" + namespacesresultPage + ", " : "")
				+ (urnNameSugg != null ? "urnNameSugg=" + toString(urnNameSugg, maxLen) + ", " : "")
				+ (namespace != null ? "namespace=" + namespace + ", " : "")
				+ (nextPrevMap != null ? "nextPrevMap=" + toString(nextPrevMap.entrySet(), maxLen) + ", " : "")
				+ (namespaceNameSuggestion != null ? "namespaceNameSuggestion=" + namespaceNameSuggestion + ", " : "")
				+ (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}

	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// Stops at the end of the collection or after maxLen items, whichever comes first; three
		// items print as "[a, b, c]" and an empty collection prints as "[]".
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			if (i > 0)
				builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

}
