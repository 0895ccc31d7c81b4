/*
 * Declares read-only JSON endpoints under /policies for URN naming policies and URL policies. Each
 * policy kind has a list path and an /id/{id} path. The interface carries only JAX-RS mappings, so
 * an implementing class supplies the lookups. Every method is grouped under ApiGroup.PUBLIC_API.
 */
package de.mivarex.resolvingdienste.urnadministration.policies.restapi;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;
import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrlPolicy;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrnNamingPolicy;
import de.mivarex.resolvingdienste.urnadministration.restapi.ApiGroup;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;

import javax.validation.constraints.NotNull;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * REST Resource defining policies
 *
 */
@Path("/policies")
public interface PoliciesResource {

	@GET
	@Path("/urn-naming")
	@Produces(APPLICATION_JSON)
	@TypeHint(Collection.class)
	@ResourceGroup(ApiGroup.PUBLIC_API)
	Collection<RESTUrnNamingPolicy> getUrnNamingPolicies();

	/**
	 * Serves /policies/urn-naming/id/{id}. The last path segment is bound as a raw string to id,
	 * and bean validation requires it to be non-null.
	 */
	@GET
	@Path("/urn-naming/id/{id}")
	@Produces(APPLICATION_JSON)
	@ResourceGroup(ApiGroup.PUBLIC_API)
	RESTUrnNamingPolicy getUrnNamingPolicyById(
			@PathParam("id") @NotNull String id);

	@GET
	@Path("/url")
	@Produces(APPLICATION_JSON)
	@TypeHint(Collection.class)
	@ResourceGroup(ApiGroup.PUBLIC_API)
	Collection<RESTUrlPolicy> getUrlPolicies();

	/**
	 * Serves /policies/url/id/{id} and mirrors the naming-policy lookup, but returns a single URL
	 * policy.
	 */
	@GET
	@Path("/url/id/{id}")
	@Produces(APPLICATION_JSON)
	@ResourceGroup(ApiGroup.PUBLIC_API)
	RESTUrlPolicy getUrlPolicyById(
			@PathParam("id") @NotNull String id);

}
