package com.lorratec.scheduler.client.rest;

import com.lorratec.core.EntityIdentity;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

@Path("/scheduler")
public
interface SchedulerRestApi {
    /**
     * The entity is sent in the path, as its string form.
     */
    @PUT
    @Path("/engine/{entity}/started")
    public
    void notifyEngineStarts(@PathParam("entity") EntityIdentity entity);
}
