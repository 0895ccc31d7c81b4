/*
 * Maps property read, create, update and delete calls onto JAX-RS endpoints of the centralized
 * config server. CentralizedConfigRestClient calls them through getRestApi(), and for most reads
 * it first turns the scope and version into strings. It checks each write's returned Response
 * status itself.
 */
package com.lorratec.config.client;

import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

public interface CentralizedConfigRestApi {

    /**
     * The client rejects a null or empty name, scope or version before it makes this call.
     */
    @GET
    @Path("/property/{name}/{scope}/{version}")
    @Produces("application/json")
    Property getProperty(@PathParam("name") String propertyName,
                         @PathParam("scope") String scopeId,
                         @PathParam("version") String versionId);

    @POST
    @Path("/property")
    @Consumes("application/json")
    Response createProperty(Property property);

    @POST
    @Path("/properties")
    @Consumes("application/json")
    Response createProperties(List<Property> properties);

    /**
     * The client counts an update as done only on 201 Created, the same status it expects from
     * create.
     */
    @PUT
    @Path("/property")
    @Consumes("application/json")
    Response updateProperty(Property property);

    @PUT
    @Path("/properties")
    @Consumes("application/json")
    Response updateProperties(List<Property> properties);

    @DELETE
    @Path("/property")
    @Consumes("application/json")
    Response deleteProperty(Property property);

    /**
     * The client rejects ids of zero or below and expects 200 OK on success.
     */
    @DELETE
    @Path("/property/{id}")
    Response deleteProperty(@PathParam("id") int id);

    /**
     * The global version travels as a header, and the client passes null when none is set.
     */
    @GET
    @Path("/properties/{scope}/{version}")
    @Produces("application/json")
    List<Property> getProperties(@PathParam("scope") String scopeId, @PathParam("version") String versionId,
                                 @HeaderParam("X-TM-Global-Version") String versionGlobal);

    /**
     * This endpoint takes typed scope, version and type values rather than strings the caller
     * converts.
     */
    @GET
    @Path("/properties/{scope}/{version}/{type}")
    @Produces("application/json")
    List<Property> getPropertiesByType(@PathParam("scope") EntityIdentity scopeId, @PathParam("version") Version versionId,
                                       @PathParam("type") PropertyType type);
}
