/*
 * Declares the JAX-RS contract under /namespaces. It covers paged, filtered and sorted listing,
 * creation, lookup by name through GET and HEAD, merge-patch updates, deletion, URN suggestions
 * within a namespace, a paged list of a namespace's URNs, and a suggestion for a new name. Methods
 * are split into Public, System Admin and Namespace Owner groups for Enunciate documentation, and
 * each one accepts the optional runas query parameter. Paged lists return a raw Response
 * documented as a Collection, so the implementation controls the status and headers.
 */
package de.mivarex.resolvingdienste.urnadministration.namespace.restapi;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;
import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTCreateNamespaceRequest;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceSortKey;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceSuggestion;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTUpdateNamespaceRequest;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTUrnSuggestion;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnSortKey;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.HEAD;
import javax.ws.rs.PATCH;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/namespaces")
public interface NamespaceResource {

	/**
	 * offset defaults to 0 and must be at least 0, and count defaults to 20 and must lie in
	 * 0..1000. The sortby text becomes a RESTNamespaceSortKey through its fromString method, so
	 * name, Name and NAME all give NAME. sortorder defaults to asc.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	@TypeHint(Collection.class)
	Response getNamespaces(
			@QueryParam("q") String queryFilter, 
			@QueryParam("offset") @DefaultValue("0") @Min(value = 0) int offset, 
			@QueryParam("count") @DefaultValue("20") @Min(value = 0)@Max(value = 1000) int count, 
			@QueryParam("sortby") @DefaultValue("name") RESTNamespaceSortKey sortBy, 
			@QueryParam("sortorder") @DefaultValue("asc") RESTSortOrder sortOrder, 
			@QueryParam("runas") String runAsHeader);

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(RESTNamespaceRepresentation.class)
	@ResourceGroup("System Admin API")
	Response createNamespace(@QueryParam("runas") String runAsHeader,
			@NotNull @Valid RESTCreateNamespaceRequest request);

	@Path("/name/{name}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	RESTNamespaceRepresentation getNamespace(@PathParam("name") @NotNull String name,
			@QueryParam("runas") String runAsHeader);

	/**
	 * Shares the GET path but answers HEAD requests, and returns a Response so the implementation
	 * can send headers without a body.
	 */
	@Path("/name/{name}")
	@HEAD
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	Response getNamespaceForHeadRequest(@PathParam("name") @NotNull String name,
			@QueryParam("runas") String runAsHeader);

	@Path("/name/{name}")
	@PATCH
	@Consumes({ "application/merge-patch+json", MediaType.APPLICATION_JSON })
	@ResourceGroup("System Admin API")
	void updateNamespace(@PathParam("name") @NotNull String name, @QueryParam("runas") String runAsHeader,
			@NotNull @Valid RESTUpdateNamespaceRequest request);

	@Path("/name/{name}")
	@DELETE
	@ResourceGroup("System Admin API")
	void deleteNamespace(@PathParam("name") @NotNull String name, @QueryParam("runas") String runAsHeader);

	/**
	 * count defaults to 1 and is limited to 1..50, so a request with count=0 or count=51 fails
	 * validation.
	 */
	@Path("/name/{name}/urn-suggestion")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Namespace Owner API")
	RESTUrnSuggestion suggestURNForNamespaceByName(@PathParam("name") @NotNull String name,
			@QueryParam("count") @DefaultValue("1") @Min(value = 1) @Max(value = 50) int count,
			@QueryParam("runas") String runAsHeader);

	/**
	 * Uses the same offset and count limits as getNamespaces, but sorts by RESTUrnSortKey with a
	 * default of urn. The name path segment selects the namespace whose URNs are listed.
	 */
	@Path("/name/{name}/urns")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	@TypeHint(Collection.class)
	Response getUrnsForNamespaceName(
			@PathParam("name") @NotNull String name, 
			@QueryParam("q") String queryFilter,
			@QueryParam("offset") @DefaultValue("0") @Min(value = 0) int offset, 
			@QueryParam("count") @DefaultValue("20") @Min(value = 0) @Max(value = 1000) int count, 
			@QueryParam("sortby") @DefaultValue("urn") RESTUrnSortKey sortBy, 
			@QueryParam("sortorder") @DefaultValue("asc") RESTSortOrder sortOrder, 
			@QueryParam("runas") String runAsHeader);

	/**
	 * Takes no input besides runas and returns the suggestion object itself rather than a
	 * Response.
	 */
	@Path("/suggestion")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("System Admin API")
	RESTNamespaceSuggestion suggestNamespace(@QueryParam("runas") String runAsHeader);

}
