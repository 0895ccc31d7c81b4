/*
 * Declares the JAX-RS contract under /admins for listing, creating, reading, partially updating
 * and deleting admins, each single admin being addressed by its login under /login/{login}. Every
 * method takes the optional runas query parameter and is grouped as System Admin API for Enunciate
 * documentation. The paths, verbs, media types and validation rules are fixed here, and the
 * behaviour comes from the implementing class.
 */
package de.mivarex.resolvingdienste.urnadministration.admin.restapi;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;
import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.admin.restapi.model.RESTAdminRepresentation;
import de.mivarex.resolvingdienste.urnadministration.admin.restapi.model.RESTCreateAdminRequest;
import de.mivarex.resolvingdienste.urnadministration.admin.restapi.model.RESTUpdateAdminRequest;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PATCH;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/admins")
public interface AdminResource {

	/**
	 * Returns the Collection wrapper directly, and TypeHint tells Enunciate to document the
	 * response as a Collection.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("System Admin API")
	@TypeHint(Collection.class)
	Collection<RESTAdminRepresentation> getAdmins(@QueryParam("runas") String runAsHeader);

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@TypeHint(RESTAdminRepresentation.class)
	@ResourceGroup("System Admin API")
	Response createAdmin(@QueryParam("runas") String runAsHeader, @NotNull @Valid RESTCreateAdminRequest request);

	@Path("/login/{login}")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ResourceGroup("System Admin API")
	RESTAdminRepresentation getAdmin(@PathParam("login") @NotNull String login, @QueryParam("runas") String runAsHeader);

	/**
	 * Accepts both merge-patch and plain JSON bodies on the same login path, and validates the
	 * request object the same way as on creation.
	 */
	@Path("/login/{login}")
	@PATCH
	@Consumes({ "application/merge-patch+json", MediaType.APPLICATION_JSON })
	@ResourceGroup("System Admin API")
	void updateAdmin(@PathParam("login") @NotNull String login, @QueryParam("runas") String runAsHeader,
			@NotNull @Valid RESTUpdateAdminRequest request);

	@Path("/login/{login}")
	@DELETE
	@ResourceGroup("System Admin API")
	void deleteAdmin(@PathParam("login") @NotNull String login, @QueryParam("runas") String runAsHeader);

}
