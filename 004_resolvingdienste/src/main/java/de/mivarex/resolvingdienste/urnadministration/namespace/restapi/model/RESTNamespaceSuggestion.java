/*
 * Returns a suggested namespace name together with a self link, as a plain bean filled through
 * setters, and both fields stay null until set.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import java.net.URI;

public class RESTNamespaceSuggestion {

	private URI self;
	private String suggestedName;

	public RESTNamespaceSuggestion() {
		super();
	}

	public URI getSelf() {
		return self;
	}

	public void setSelf(final URI self) {
		this.self = self;
	}

	public String getSuggestedName() {
		return suggestedName;
	}

	public void setSuggestedName(String suggestedName) {
		this.suggestedName = suggestedName;
	}

}
