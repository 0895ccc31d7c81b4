/*
 * Declares the JAX-RS contract for URNs under /urns: listing and searching, creating, reading,
 * patching and deleting a URN, and managing the URLs attached to one URN. The interface holds no
 * state, so an implementation supplies all behaviour while the annotations fix HTTP methods,
 * paths, media types and the Bean Validation constraints on parameters. Every method takes a runas
 * query parameter, and each one is tagged with a resource group for the generated documentation.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;
import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.Base64;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnSortKey;

import java.net.URI;
import java.util.List;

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

@Path("/urns")
public interface UrnResource {

	/**
	 * Paging is bounded: offset must be at least 0 and count between 0 and 20, so count=50 fails
	 * validation. For enums, JAX-RS converts the sortby text through the static fromString, so the
	 * default "urn" becomes URN.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(Collection.class)
	@ResourceGroup("Public API")
	Response getUrns(
			@QueryParam("q") String query,
			@QueryParam("offset") @DefaultValue("0") @Min(0) int offset,
			@QueryParam("count") @DefaultValue("20") @Min(0) @Max(20) int count,
			@QueryParam("sortby") @DefaultValue("urn") RESTUrnSortKey sortBy,
			@QueryParam("sortorder") @DefaultValue("asc") RESTSortOrder sortOrder,
			@QueryParam("runas") String runAs);

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(RESTUrnRepresentation.class)
	@ResourceGroup("Namespace Owner API")
	Response createUrn(
			@QueryParam("runas") String runAs,
			@NotNull @Valid RESTCreateUrnRequest urn);

	/**
	 * The {urn} template matches a single path segment by default, so a value containing '/' does
	 * not reach this method.
	 */
	@GET
	@Path("/urn/{urn}")
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	RESTUrnRepresentation getUrn(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs);

	/**
	 * Same path as getUrn but answers HEAD and returns a Response, so the reply carries no
	 * representation body.
	 */
	@HEAD
	@Path("/urn/{urn}")
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	Response getUrnForHeadRequest(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs);

	/**
	 * Accepts both merge-patch and plain JSON bodies; as a void method it answers 204 No Content
	 * when it returns normally.
	 */
	@PATCH
	@Path("/urn/{urn}")
	@Consumes({"application/merge-patch+json", MediaType.APPLICATION_JSON})
	@ResourceGroup("Namespace Owner API")
	void updateUrn(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs,
			@NotNull @Valid RESTUpdateUrnRequest updateRequest);

	/**
	 * Void return, so a successful delete yields 204 No Content.
	 */
	@DELETE
	@Path("/urn/{urn}")
	@ResourceGroup("System Admin API")
	void deleteUrn(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs);

	@GET
	@Path("/urn/{urn}/urls")
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(Collection.class)
	@ResourceGroup("Public API")
	Collection<RESTUrlRepresentation> getUrls(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs);

	@POST
	@Path("/urn/{urn}/urls")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(RESTUrlRepresentation.class)
	@ResourceGroup("Partner API")
	Response createUrl(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs,
			@NotNull @Valid RESTCreateUrlRequest url);

	@GET
	@Path("/urn/{urn}/urls/base64/{url}")
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("Public API")
	RESTUrlRepresentation getUrlByBase64(
			@PathParam("urn") @NotNull String urn,
			@PathParam("url") @NotNull @Base64 URI url,
			@QueryParam("runas") String runAs);

	@DELETE
	@Path("/urn/{urn}/urls/base64/{url}")
	@ResourceGroup("Partner API")
	void deleteUrl(
			@PathParam("urn") @NotNull String urn,
			@PathParam("url") @NotNull @Base64 URI url,
			@QueryParam("runas") String runAs);

	@GET
	@Path("/urn/{urn}/my-urls")
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(Collection.class)
	@ResourceGroup("Partner API")
	Collection<RESTUrlRepresentation> getUrlsOwnedByCaller(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs);

	@PATCH
	@Path("/urn/{urn}/my-urls")
	@Consumes({"application/merge-patch+json", MediaType.APPLICATION_JSON})
	@ResourceGroup("Partner API")
	void replaceUrls(
			@PathParam("urn") @NotNull String urn,
			@QueryParam("runas") String runAs,
			@NotNull @Valid List<RESTReplaceUrlRequest> replaceUrlRequests);

}
