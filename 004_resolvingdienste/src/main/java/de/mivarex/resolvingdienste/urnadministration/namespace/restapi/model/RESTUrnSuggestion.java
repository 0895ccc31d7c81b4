/*
 * Returns URN suggestions for one namespace, made up of a self link, the suggested URN strings and
 * the namespace URI.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class RESTUrnSuggestion {

	private URI self;
	private List<String> suggestedUrns;
	private URI namespace;

	public URI getSelf() {
		return self;
	}

	public void setSelf(final URI self) {
		this.self = self;
	}

	/**
	 * Creates and keeps an empty list on first access, so callers never get null, and anything
	 * added to the returned list stays in this object.
	 */
	public List<String> getSuggestedUrns() {
		if (this.suggestedUrns == null) {
			this.suggestedUrns = new ArrayList<>();
		}
		return suggestedUrns;
	}

	public void setSuggestedUrn(List<String> suggestedUrn) {
		this.suggestedUrns = suggestedUrn;
	}

	public URI getNamespace() {
		return namespace;
	}

	public void setNamespace(URI namespace) {
		this.namespace = namespace;
	}

	@Override
	public String toString() {
		return String.format("UrnSuggestion[suggestedUrn='%s', namespace='%s']", this.suggestedUrns, this.namespace);
	}
}
