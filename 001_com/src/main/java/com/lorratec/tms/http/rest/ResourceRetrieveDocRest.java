/*
 * Serves stored resources and their availability under /resource, all behind JWT authentication.
 * Each handler tags the current thread's SLF4J MDC with the optional sessionId as clientId, so log
 * lines written during the retrieval can be traced to the caller. It then delegates to the static
 * RetrieveTfp2TmsBridge and clears the tag in a finally block whatever the outcome. Failures
 * become a 500 with the exception message as plain text.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.enums.InstanceAvailability;
import com.lorratec.model.core.resources.Resource;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.tms.http.core.repository.RetrieveTfp2TmsBridge;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.MDC;

@Path("/resource")
public class ResourceRetrieveDocRest {
	
 
	private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    
    /**
     * Fetches one resource by its path id and returns it as JSON. The sessionId, which may be
     * null, is passed to the bridge as well as used for log tagging.
     */
    @GET
    @Path("/{id}")
    @Produces("application/json")
    @JWTAuthentication
    public Response getResource(@PathParam(value="id") String resourceId, @QueryParam("sessionId") String sessionId) {
    	// Set before the try so the finally below always covers it. Without the removal, the value
    	// would stay on a pooled server thread and mislabel the logs of later requests.
    	if(sessionId != null) {
    		MDC.put("clientId", sessionId);
    	}
        try {
            LOGGER.info("Resource retrieve: starting for {}", resourceId);
            Resource resource = RetrieveTfp2TmsBridge.retrieve(resourceId, sessionId);
            if(LOGGER.isDebugEnabled()) {
                LOGGER.debug("Resource retrieve decompression thread ready for {}: {}", resourceId, resource);
            }
            return Response.status(Response.Status.OK).entity(resource).build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to perform the document retrieve (" + resourceId + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        finally {
            // Runs even when no sessionId was put; removing an absent MDC key leaves the context
            // unchanged.
            MDC.remove("clientId");
        }
    }

    /**
     * Returns, as JSON, the InstanceAvailability the bridge reports for a single resource id.
     */
    @GET
    @Path("/availability/{id}")
    @Produces("application/json")
    @JWTAuthentication
    public Response getResourceAvailability(@PathParam(value="id") String resourceId, @QueryParam("sessionId") String sessionId) {
    	if(sessionId != null) {
    		MDC.put("clientId", sessionId);
    	}
        try {
            LOGGER.info("Resource availability: starting for {}", resourceId);
            InstanceAvailability availability = RetrieveTfp2TmsBridge.getAvailability(resourceId, sessionId);

            return Response.status(Response.Status.OK).entity(availability).build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to get the document availability (" + resourceId + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        finally {
            MDC.remove("clientId");
        }
    }
    
    /**
     * Looks up availability for each id in the posted JSON array, in order, so the result list
     * lines up index for index with the input. An empty array gives an empty list with 200. A null
     * body makes the loop throw and yields 500. One failing id aborts the whole batch with no
     * partial result.
     */
    @POST
    @Path("/availabilities")
    @Consumes("application/json")
    @Produces("application/json")
    @JWTAuthentication
    public Response getResourceAvailabilities(List<String> ids, @QueryParam("sessionId") String sessionId) {
    	if(sessionId != null) {
    		MDC.put("clientId", sessionId);
    	}
        try {
            LOGGER.info("Resource availability: starting for {}", ids);
            List<InstanceAvailability> availabilities = new ArrayList<>();
            for(String id : ids) {
                InstanceAvailability avail = RetrieveTfp2TmsBridge.getAvailability(id, sessionId);
                availabilities.add(avail);
            }

            return Response.status(Response.Status.OK).entity(availabilities).build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to get the document availability (" + ids + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        finally {
            MDC.remove("clientId");
        }
    }

}
