/*
 * Update body carrying a URL's owner and priority, both optional because neither getter is marked
 * @NotNull.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.OrganisationResource;
import de.mivarex.resolvingdienste.urnadministration.restapi.RefersTo;

import java.net.URI;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

public class RESTUpdateUrlRequest {
	private URI owner;
	private Integer priority;

	/**
	 * The owner URI is marked as referring to OrganisationResource's getOrganisationById method.
	 */
	@RefersTo(resource = OrganisationResource.class, method = "getOrganisationById")
	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	/**
	 * The range 0 to 65535 applies only when a value is set; null passes.
	 */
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
		return "RESTUpdateUrlRequest [owner=" + owner + ", priority="
				+ priority + "]";
	}
}
