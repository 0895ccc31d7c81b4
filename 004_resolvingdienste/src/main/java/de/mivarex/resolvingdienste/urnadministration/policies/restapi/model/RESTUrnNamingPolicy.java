package de.mivarex.resolvingdienste.urnadministration.policies.restapi.model;

import java.net.URI;

/**
 * Response body for one URN naming policy, which namespaces link to by their urnNamingPolicy URI.
 */
public class RESTUrnNamingPolicy {

	private URI self;
	private String id;
	private String name;

	public URI getSelf() {
		return self;
	}

	public void setSelf(final URI self) {
		this.self = self;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return String.format("RESTUrnNamingPolicy [self=%s, id=%s, name=%s]", self, id, name);
	}
}
