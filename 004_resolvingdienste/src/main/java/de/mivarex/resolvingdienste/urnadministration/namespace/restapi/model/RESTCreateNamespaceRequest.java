/*
 * Carries the JSON body for creating a namespace, as a mutable bean with a no-argument constructor
 * and setters for every field. The constraints sit on the getters: name, owner and both policies
 * are required, name must have 4 to 50 characters, and comment at most 1000. resolverUrl is the
 * only field with no constraint at all.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.OrganisationResource;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.PoliciesResource;
import de.mivarex.resolvingdienste.urnadministration.restapi.RefersTo;

import java.net.URI;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class RESTCreateNamespaceRequest {

	private String name;
	private URI owner;
	private URI urnNamingPolicy;
	private URI urlPolicy;
	private String comment;
	private URI resolverUrl;

	public RESTCreateNamespaceRequest() {
		super();
	}

	@NotNull
	@Size(min=4, max=50)
	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	/**
	 * RefersTo pairs this URI with OrganisationResource and its getOrganisationById method. The
	 * two policy getters below carry the same kind of pairing with PoliciesResource.
	 */
	@NotNull
	@RefersTo(resource = OrganisationResource.class, method = "getOrganisationById")
	public URI getOwner() {
		return owner;
	}

	public void setOwner(final URI owner) {
		this.owner = owner;
	}

	@NotNull
	@RefersTo(resource = PoliciesResource.class, method = "getUrnNamingPolicyById")
	public URI getUrnNamingPolicy() {
		return urnNamingPolicy;
	}

	public void setUrnNamingPolicy(final URI urnNamingPolicy) {
		this.urnNamingPolicy = urnNamingPolicy;
	}

	@NotNull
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
				"CreateNamespaceRequest [name=%s, owner=%s, urnNamingPolicy=%s, urlPolicy=%s, comment=%s, resolverUrl=%s]",
				this.name, this.owner, this.urnNamingPolicy, this.urlPolicy, this.comment, this.resolverUrl);
	}

}
