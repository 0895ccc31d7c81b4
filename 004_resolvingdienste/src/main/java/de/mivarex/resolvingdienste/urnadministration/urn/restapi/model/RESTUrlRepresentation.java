/*
 * Response model for one URL attached to a URN, filled through setters and serialized through
 * getters. It carries its own link, the target URL, two timestamps, the URN and the owner as URIs,
 * and a priority.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.InstantAdapter;

import java.net.URI;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class RESTUrlRepresentation {
	private URI self;
	private URI url;
	private Instant created;
	private Instant lastModified;
	private URI urn;
	private URI owner;
	/**
	 * Primitive int, so an unset priority reads 0 rather than null, unlike the Integer used in the
	 * request types.
	 */
	private int priority;

	public URI getSelf() {
		return self;
	}

	public void setSelf(final URI self) {
		this.self = self;
	}

	/**
	 * Both timestamps are marshalled through InstantAdapter.
	 */
	@XmlJavaTypeAdapter(InstantAdapter.class)
	public Instant getCreated() {
		return created;
	}

	public void setCreated(final Instant created) {
		this.created = created;
	}

	@XmlJavaTypeAdapter(InstantAdapter.class)
	public Instant getLastModified() {
		return lastModified;
	}

	public void setLastModified(final Instant lastModified) {
		this.lastModified = lastModified;
	}

	public URI getUrl() {
		return url;
	}

	public void setUrl(final URI url) {
		this.url = url;
	}

	public URI getUrn() {
		return urn;
	}

	public void setUrn(final URI urn) {
		this.urn = urn;
	}

	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(final int priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		// %d fits the primitive priority, which can never be null here.
		return String
				.format("RESTUrlRepresentation[self=%s, url=%s, created=%s, lastModified=%s, urn=%s, owner=%s, priority=%d]",
						self, url, created, lastModified, urn, owner, priority);
	}
}
