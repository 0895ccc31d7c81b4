/*
 * Response model for one URN as returned by getUrn: plain fields with getters and setters and no
 * validation. Besides its own link, name and timestamps, it exposes related resources as URIs: the
 * namespace, a successor, and the two URL collections, which are held as links rather than as
 * embedded lists.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.InstantAdapter;

import java.net.URI;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class RESTUrnRepresentation {
	private URI self;
	/**
	 * Held as a String, whereas RESTUrlRepresentation refers to its URN by URI.
	 */
	private String urn;
	private Instant created;
	private Instant lastModified;
	private URI namespace;
	private URI successor;
	private URI urls;
	private URI myUrls;

	public URI getSelf() {
		return self;
	}
	public void setSelf(URI self) {
		this.self = self;
	}
	public String getUrn() {
		return urn;
	}
	public void setUrn(String urn) {
		this.urn = urn;
	}
	/**
	 * Both timestamps are marshalled through InstantAdapter.
	 */
	@XmlJavaTypeAdapter(InstantAdapter.class)
	public Instant getCreated() {
		return created;
	}
	public void setCreated(Instant created) {
		this.created = created;
	}
	@XmlJavaTypeAdapter(InstantAdapter.class)
	public Instant getLastModified() {
		return lastModified;
	}
	public void setLastModified(Instant lastModified) {
		this.lastModified = lastModified;
	}
	public URI getNamespace() {
		return namespace;
	}
	public void setNamespace(URI namespace) {
		this.namespace = namespace;
	}
	public URI getSuccessor() {
		return successor;
	}
	public void setSuccessor(URI successor) {
		this.successor = successor;
	}
	/**
	 * A single URI rather than the URLs themselves; myUrls works the same way.
	 */
	public URI getUrls() {
		return urls;
	}
	public void setUrls(URI urls) {
		this.urls = urls;
	}
	public URI getMyUrls() {
		return myUrls;
	}
	public void setMyUrls(URI myUrls) {
		this.myUrls = myUrls;
	}
	@Override
	public String toString() {
		return "RESTUrnRepresentation [self=" + self + ", urn=" + urn + ", created=" + created + ", lastModified="
				+ lastModified + ", namespace=" + namespace + ", successor=" + successor + ", urls=" + urls + "]";
	}
}
