/*
 * Request body for creating a URN together with its initial URLs.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class RESTCreateUrnRequest {
	private String urn;
	private List<RESTCreateUrlRequest> urls;

	/**
	 * The urn must be 5 to 1000 characters long, so "urn:x" just passes the lower bound.
	 */
	@NotNull
	@Size(min=5, max=1000)
	public String getUrn() {
		return urn;
	}

	public void setUrn(final String urn) {
		this.urn = urn;
	}

	/**
	 * Needs at least one entry, and each entry is checked against RESTCreateUrlRequest's own
	 * constraints.
	 */
	@NotNull
	@Size(min=1)
	@Valid
	public List<RESTCreateUrlRequest> getUrls() {
		return urls;
	}

	public void setUrls(final List<RESTCreateUrlRequest> urls) {
		this.urls = urls;
	}

	@Override
	public String toString() {
		return String.format(
				"RESTCreateUrnRequest [urn=%s, urls=%s]",
				urn, urls);
	}
}
