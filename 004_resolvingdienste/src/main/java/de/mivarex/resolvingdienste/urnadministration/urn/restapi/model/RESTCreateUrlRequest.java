/*
 * Request body for adding one URL to a URN, bound through its getters and setters, with Bean
 * Validation constraints placed on the getters.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.OrganisationResource;
import de.mivarex.resolvingdienste.urnadministration.restapi.RefersTo;

import java.net.URI;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class RESTCreateUrlRequest {
	private URI url;
	private URI owner;
	private Integer priority;

	@NotNull
	public URI getUrl() {
		return url;
	}

	public void setUrl(final URI url) {
		this.url = url;
	}

	@RefersTo(resource = OrganisationResource.class, method = "getOrganisationById")
	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	@Min(0L)
	@Max(65535L)
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(final Integer priority) {
		this.priority = priority;
	}

	@Override
	public String toString() {
		return String.format(
				"RESTCreateUrlRequest [url=%s, owner=%s, priority=%d]",
				url, owner, priority);
	}
}
