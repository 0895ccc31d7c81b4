/*
 * JAX-RS description of the config service's "versioning" resource. Versioning records can be
 * listed all together, fetched by entity type, or fetched by type and version, and new records are
 * posted as a JSON list.
 */
package com.lorratec.site.manager.client;

import com.lorratec.config.model.EntityVersioning;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("versioning")
public interface EntityVersioningRestApi {

    @GET
    @Path("")
    @Produces(MediaType.APPLICATION_JSON)
    List<EntityVersioning> getEntitiesVersioning();

    @GET
    @Path("/type/{entityType}")
    @Produces(MediaType.APPLICATION_JSON)
    EntityVersioning getEntityVersioning(@PathParam("entityType") String entityType);

    /**
     * The overload is told apart from the type-only lookup by its extra version path segment.
     */
    @GET
    @Path("/type/{entityType}/version/{entityVersion}")
    @Produces(MediaType.APPLICATION_JSON)
    EntityVersioning getEntityVersioning(@PathParam("entityType") String entityType, @PathParam("entityVersion") String entityVersion);

    /**
     * Returns the raw Response, so it is up to the caller to read the status.
     */
    @POST
    @Path("")
    @Consumes(MediaType.APPLICATION_JSON)
    Response createEntitiesVersioning(List<EntityVersioning> entitiesVersioning);
}
