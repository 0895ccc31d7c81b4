/*
 * Mutable bean for the API root response, carrying the service version and one link per top-level
 * resource. The no-argument constructor and the getter/setter pairs let a JSON binder create and
 * fill it. Every field stays null until it is set.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.model;

import java.net.URI;

/**
 * POJO for the root resource which provides links to every other resource.
 */
public class ApiInfo {

	/**
	 * Link back to this root resource itself.
	 */
	private URI self;
	/**
	 * The only plain-text field. All other fields are URI links.
	 */
	private String version;
	private URI admins;
	private URI namespaces;

	private URI organisations;
	private URI validationPolicies;
	private URI urlPolicies;
	private URI urns;
	/**
	 * Points to the API documentation rather than to a data resource.
	 */
	private URI documentation;

	public ApiInfo() {}

	public URI getSelf() {
		return self;
	}
	public void setSelf(final URI self) {
		this.self = self;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(final String version) {
		this.version = version;
	}
	public URI getAdmins() {
		return admins;
	}
	public void setAdmins(final URI admins) {
		this.admins = admins;
	}
	public URI getNamespaces() {
		return namespaces;
	}
	public void setNamespaces(final URI namespaces) {
		this.namespaces = namespaces;
	}
	public URI getOrganisations() {
		return organisations;
	}
	public void setOrganisations(final URI organisations) {
		this.organisations = organisations;
	}
	public URI getValidationPolicies() {
		return validationPolicies;
	}
	public void setValidationPolicies(final URI validationPolicies) {
		this.validationPolicies = validationPolicies;
	}

	public URI getUrlPolicies() {
		return urlPolicies;
	}
	public void setUrlPolicies(final URI urlPolicies) {
		this.urlPolicies = urlPolicies;
	}
	public URI getUrns() {
		return urns;
	}
	public void setUrns(final URI urns) {
		this.urns = urns;
	}
	public URI getDocumentation() {
		return documentation;
	}
	public void setDocumentation(final URI documentation) {
		this.documentation = documentation;
	}
}
