/*
 * Body for the URN PATCH, holding only the successor wrapped in a DeletableValue.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.restapi.model.DeletableValue;

import java.net.URI;
import java.util.Optional;

import javax.xml.bind.annotation.XmlTransient;

public class RESTUpdateUrnRequest {
	private DeletableValue<URI> successor;

	@TypeHint(URI.class)
	public DeletableValue<URI> getSuccessor() {
		return successor;
	}

	/**
	 * Empty only while setSuccessor has never run, which lets a caller tell whether a successor
	 * was supplied at all.
	 */
	@XmlTransient
	public Optional<DeletableValue<URI>> getOptionalSuccessor() {
		return Optional.ofNullable(successor);
	}

	/**
	 * Takes a plain URI and stores the DeletableValue.of result; the getter's TypeHint documents
	 * the field as a URI.
	 */
	public void setSuccessor(final URI successor) {
		this.successor = DeletableValue.of(successor);
	}

	@Override
	public String toString() {
		return String.format(
				"RESTUpdateUrnRequest [successor=%s]", successor);
	}
}
