/*
 * Carries a partial namespace update for the PATCH endpoint, in which any field may be left out.
 * Unlike the create request, no field is @NotNull and there is no name field, so the name comes
 * only from the path. comment is still capped at 1000 characters, and the owner and policy URIs
 * carry the same RefersTo pairings as on creation.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.OrganisationResource;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.PoliciesResource;
import de.mivarex.resolvingdienste.urnadministration.restapi.RefersTo;

import java.net.URI;

import javax.validation.constraints.Size;

public class RESTUpdateNamespaceRequest {

	/**
	 * A boxed Boolean, so an omitted value stays null and can be told apart from an explicit
	 * false.
	 */
	private Boolean allowsRegistration;
	private URI owner;
	private URI urnNamingPolicy;
	private URI urlPolicy;
	private String comment;
	private URI resolverUrl;

	public RESTUpdateNamespaceRequest() {
		super();
	}

	public Boolean getAllowsRegistration() {
		return allowsRegistration;
	}

	public void setAllowsRegistration(final Boolean allowsRegistration) {
		this.allowsRegistration = allowsRegistration;
	}

	@RefersTo(resource = OrganisationResource.class, method = "getOrganisationById")
	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	@RefersTo(resource = PoliciesResource.class, method = "getUrnNamingPolicyById")
	public URI getUrnNamingPolicy() {
		return urnNamingPolicy;
	}

	public void setUrnNamingPolicy(final URI urnNamingPolicy) {
		this.urnNamingPolicy = urnNamingPolicy;
	}

	@RefersTo(resource = PoliciesResource.class, method = "getUrlPolicyById")
	public URI getUrlPolicy() {
		return urlPolicy;
	}

	public void setUrlPolicy(final URI urlPolicy) {
		this.urlPolicy = urlPolicy;
	}

	@Size(max=1000)
	public String getComment() {
		return comment;
	}

	public void setComment(final String comment) {
		this.comment = comment;
	}

	public URI getResolverUrl() {
		return resolverUrl;
	}

	public void setResolverUrl(final URI resolverUrl) {
		this.resolverUrl = resolverUrl;
	}

	@Override
	public String toString() {
		return String.format(
				"RESTUpdateNamespaceRequest [allowsRegistration=%s, owner=%s, urnNamingPolicy=%s, urlPolicy=%s, resolverUrl=%s, comment=%s]",
				this.allowsRegistration, this.owner, this.urnNamingPolicy, this.urlPolicy, this.resolverUrl, this.comment);
	}

}
