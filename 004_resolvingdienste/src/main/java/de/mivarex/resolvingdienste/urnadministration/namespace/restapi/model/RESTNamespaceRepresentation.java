/*
 * Holds the JSON view of one namespace, which getNamespace returns; it is a plain bean filled
 * through setters. Besides its data fields it carries URI links for self, owner, both policies,
 * the namespace's URN list and its URN suggestion. The created and lastModified timestamps are
 * Instants that are marshalled through InstantAdapter.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.InstantAdapter;

import java.net.URI;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class RESTNamespaceRepresentation {

	private URI self;
	private String name;
	private Instant created;
	private Instant lastModified;
	/**
	 * A primitive boolean, so it reads false until a setter runs, unlike the nullable Boolean in
	 * the update request.
	 */
	private boolean allowsRegistration;
	private URI owner;
	private URI urnNamingPolicy;
	private URI urlPolicy;
	private String comment;
	/**
	 * Held as a String here, while both request classes take resolverUrl as a URI.
	 */
	private String resolverUrl;
	private URI urns;
	private URI urnSuggestion;

	public RESTNamespaceRepresentation() {
		super();
	}

	public URI getSelf() {
		return self;
	}

	public void setSelf(final URI self) {
		this.self = self;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * XmlJavaTypeAdapter routes this Instant through InstantAdapter during marshalling and
	 * unmarshalling, and lastModified below uses the same adapter.
	 */
	@XmlJavaTypeAdapter(value = InstantAdapter.class)
	public Instant getCreated() {
		return created;
	}

	public void setCreated(final Instant created) {
		this.created = created;
	}

	@XmlJavaTypeAdapter(value = InstantAdapter.class)
	public Instant getLastModified() {
		return lastModified;
	}

	public void setLastModified(final Instant lastModified) {
		this.lastModified = lastModified;
	}

	public boolean isAllowsRegistration() {
		return allowsRegistration;
	}

	public void setAllowsRegistration(final boolean allowsRegistration) {
		this.allowsRegistration = allowsRegistration;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public String getResolverUrl() {
		return resolverUrl;
	}

	public void setResolverUrl(final String resolverUrl) {
		this.resolverUrl = resolverUrl;
	}

	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	public URI getUrnNamingPolicy() {
		return urnNamingPolicy;
	}

	public void setUrnNamingPolicy(final URI urnNamingPolicy) {
		this.urnNamingPolicy = urnNamingPolicy;
	}

	public URI getUrlPolicy() {
		return urlPolicy;
	}

	public void setUrlPolicy(final URI urlPolicy) {
		this.urlPolicy = urlPolicy;
	}

	public URI getUrns() {
		return urns;
	}

	public void setUrns(final URI urns) {
		this.urns = urns;
	}

	public URI getUrnSuggestion() {
		return urnSuggestion;
	}

	public void setUrnSuggestion(final URI urnSuggestion) {
		this.urnSuggestion = urnSuggestion;
	}

	/**
	 * Formats all twelve fields, and String.format prints any field that was never set as null.
	 */
	@Override
	public String toString() {
		return String.format(
				"RESTNamespaceRepresentation [self=%s, name=%s, created=%s, lastModified=%s, allowsRegistration=%s, owner=%s, urnNamingPolicy=%s, urlPolicy=%s, comment=%s, resolverUrl=%s, urns=%s, urnSuggestion=%s]",
				this.self, this.name, this.created, this.lastModified, this.allowsRegistration, this.owner,
				this.urnNamingPolicy, this.urlPolicy, this.comment, this.resolverUrl, this.urns, this.urnSuggestion);
	}

}
