package com.lorratec.scheduler.client.rest;

import com.lorratec.core.EntityIdentity;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

@Path("/scheduler")
public
interface SchedulerRestApi {
    /**
     * The entity is sent as the "entity" query parameter.
     */
    @PUT
    @Path("/engine/{entity}/started")
    public
    void notifyEngineStarts(@QueryParam("entity") EntityIdentity entity);
}
