/*
 * JAX-RS contract under /scheduler/engine that SchedulerEngineRestClient calls: three POST
 * commands with no body or result, two of which take the job id as a path segment, and a
 * plain-text GET ping.
 */
package com.lorratec.scheduler.engine.client.rest;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.MediaType;

@Path("/scheduler/engine")
public interface SchedulerEngineRestApi {

    @POST
    @Path("/config/refresh")
    void refreshConfig();

    /**
     * The job id is sent in the path.
     */
    @POST
    @Path("/job/{jobId}/start")
    void startJob(@PathParam("jobId") String jobId);

    @POST
    @Path("/job/{jobId}/cancel")
    void cancelJob(@PathParam("jobId") String jobId);

    @GET
    @Path("/admin/ping")
    @Produces(MediaType.TEXT_PLAIN)
    String ping();
}
