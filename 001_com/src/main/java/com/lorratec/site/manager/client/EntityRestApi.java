/*
 * JAX-RS description of the config service's "entity" resource, which the REST clients turn into
 * an HTTP proxy so that each method sends one request. Read methods return JSON-decoded Entity
 * values, id lists or type DTOs. The two updateEntity overloads differ: one posts a whole Entity
 * as the JSON body, the other sends status fields as query parameters and returns the raw
 * Response, leaving the caller to read the status and close it.
 */
package com.lorratec.site.manager.client;

import com.lorratec.config.model.Entity;
import com.lorratec.core.EntityTypeDTO;

import java.time.LocalDateTime;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("entity")
public interface EntityRestApi {

    @GET
    @Path("/")
    @Produces(MediaType.APPLICATION_JSON)
    List<Entity> getEntities();

    /**
     * The id is placed into the URL path, so it is the caller's job to make sure it is not empty.
     */
    @GET
    @Path("/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    Entity getEntity(@PathParam("id") String entityId);

    /**
     * Filters entities by the partOfId path segment under the literal list segment.
     */
    @GET
    @Path("/list/{partOfId}")
    @Produces(MediaType.APPLICATION_JSON)
    List<Entity> getEntitiesByPartOfId(@PathParam("partOfId") String partOfId);

    @GET
    @Path("/type/{type}")
    @Produces(MediaType.APPLICATION_JSON)
    List<Entity> getEntitiesByType(@PathParam("type") String type);

    @POST
    @Path("/")
    @Consumes(MediaType.APPLICATION_JSON)
    Entity updateEntity(final Entity entity);

    /**
     * Sends no body; id, version, status, last-activity time, OS architecture, OS name and host
     * are all carried in the URL. Returning Response lets the client tell 201 from error statuses
     * itself.
     */
    @POST
    @Path("/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    Response updateEntity(@PathParam("id") final String entityId, @QueryParam("version") final String entityVersion, @QueryParam("status") final String status,
                          @QueryParam("date") final LocalDateTime dateLastActivity, @QueryParam("arch") final String osArch, @QueryParam("os") final String osName, @QueryParam("host") final String hostname);

    /**
     * Returns plain strings rather than Entity objects for the given entity id.
     */
    @GET
    @Path("/scopes/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    List<String> getEntityScopes(@PathParam("id")final String entityId);

    @GET
    @Path("/sites")
    @Produces(MediaType.APPLICATION_JSON)
    List<String> getEntitySites();

    @GET
    @Path("/types")
    @Produces(MediaType.APPLICATION_JSON)
    List<EntityTypeDTO> getEntityTypes();

    /**
     * Declared void, so a successful call yields nothing to inspect.
     */
    @DELETE
    @Path("/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    void deleteEntity(@PathParam("id") String entityId);
}
