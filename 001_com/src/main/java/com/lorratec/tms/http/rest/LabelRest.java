/*
 * Adds or removes a named label on a list of document ids sent as a JSON array body, delegating
 * the work to LabelTfp2TmsBridge. Both endpoints answer 200 with a confirmation text, 404 with the
 * exception message when the label does not exist, and 500 with the message for any other failure.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.tms.http.core.labels.LabelNotFoundException;
import com.lorratec.tms.http.core.labels.LabelTfp2TmsBridge;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

@Path("/label")
public class LabelRest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    @POST
    @Path("/{label}")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response addLabel(@PathParam("label") String label, List<String> docIds) {
        LOGGER.info("Adding label '{}' to documents {}", label, docIds);
        try {
            LabelTfp2TmsBridge.addLabels(docIds, label);
            return Response.status(Response.Status.OK).entity("Label has been applied to document(s)").build();
        } catch (LabelNotFoundException e) {
            LOGGER.error("Label '{}' doesn't exist cannot add it to document(s)", label);
            return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
        } catch (Exception e) {
            LOGGER.error("Failed to apply label '{}' on {}", label, docIds, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    @DELETE
    @Path("/{label}")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response removeLabel(@PathParam("label") String label, List<String> docIds) {
        LOGGER.info("Removing label '{}' from documents {}", label, docIds);
        try {
            LabelTfp2TmsBridge.removeLabels(docIds, label);
            return Response.status(Response.Status.OK).entity("Label has been removed from document(s)").build();
        } catch (LabelNotFoundException e) {
            LOGGER.error("Label '{}' doesn't exist cannot remove it to document(s)", label);
            return Response.status(Response.Status.NOT_FOUND).entity(e.getMessage()).build();
        } catch (Exception e) {
            LOGGER.error("Failed to remove label '{}' on {}", label, docIds, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }
}
