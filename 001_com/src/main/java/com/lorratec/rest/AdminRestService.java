package com.lorratec.rest;

import com.lorratec.core.EntityIdentity;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Administration API offered by every service, relative to its base URL: liveness and identity.
 */
@Path("/admin")
public interface AdminRestService {

    /**
     * @return "pong"
     */
    @GET
    @Path("/ping")
    @Produces(MediaType.TEXT_PLAIN)
    String ping();

    @GET
    @Path("/identity")
    @Produces(MediaType.APPLICATION_JSON)
    EntityIdentity getEntityIdentity();

    /**
     * @return the entity identity as text
     */
    @GET
    @Path("/id")
    @Produces(MediaType.TEXT_PLAIN)
    String getEntityId();

    @GET
    @Path("/version")
    @Produces(MediaType.TEXT_PLAIN)
    String getEntityVersion();

    @GET
    @Path("/apiVersion")
    @Produces(MediaType.TEXT_PLAIN)
    String getApiVersion();
}
