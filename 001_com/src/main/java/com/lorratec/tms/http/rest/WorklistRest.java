/*
 * Maps create, update, delete, query and generation of worklists to JSON endpoints under
 * /worklist, all requiring JWT authentication. Create, update and delete hand the posted Worklist
 * to WorklistTfp2TmsBridge. A query parses its limit and sort strings and passes them, with the
 * raw RSQL query, to WklQueryToTmsBridge. The generate endpoint builds and stores one worklist for
 * a patient. Every method catches any exception, logs it and answers 500 with "ERROR: " plus the
 * exception message; the query endpoint alone maps invalid RSQL syntax to 400.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Worklist;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.tms.http.core.worklist.WklQueryToTmsBridge;
import com.lorratec.tms.http.core.worklist.WorklistTfp2TmsBridge;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.MDC;

/**
 * This class offers a REST interface to worklists.
 *
 */
@Path("/worklist")
public class WorklistRest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Create a new worklist.
     *
     * @param worklist
     *            The worklist to be added.
     *
     * @return The response.
     */
    @POST
    @Path("/")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response createWorklist(final Worklist worklist) {
        try {
            // The guard avoids building the concatenated message, including the worklist's
            // toString, when debug is off.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("CREATE WORKLIST: new = " + worklist);
            }
            // Any exception from the bridge, checked or not, ends in the catch below. Success
            // answers with a plain text message.
            WorklistTfp2TmsBridge.addWorklist(worklist);
            return Response.status(Response.Status.CREATED).entity("Worklist successfully added").build();
        } catch (final Exception e) {
            LOGGER.error("Impossible to add the worklist " + worklist + ": " + e, e);
            // The client gets only the exception message, while the log keeps the full stack
            // trace.
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    /**
     * Update a worklist.
     *
     * @param worklist
     *            The worklist 's data.
     *
     * @return The response.
     */
    @PUT
    @Path("/")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response updateWorklist(final Worklist worklist) {
        // Follows the same pattern as createWorklist: delegate to the bridge, answer with a
        // message on success, and answer 500 with the exception message on any failure.
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("UPDATE WORKLIST: " + worklist);
            }
            WorklistTfp2TmsBridge.updateWorklist(worklist);
            return Response.status(Response.Status.CREATED).entity("Worklist successfully updated").build();
        } catch (final Exception e) {
            LOGGER.error("Impossible to update the worklist " + worklist + ": " + e, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    /**
     * Delete a worklist.
     *
     * @param worklist
     *            The worklist 's data.
     *
     * @return The response.
     */
    @DELETE
    @Path("/")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response deleteWorklist(final Worklist worklist) {
        // The worklist to delete arrives as a JSON body on a DELETE request, and the bridge
        // receives the whole object.
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("DELETE WORKLIST: " + worklist);
            }
            WorklistTfp2TmsBridge.deleteWorklist(worklist);
            return Response.status(Response.Status.CREATED).entity("Worklist successfully deleted").build();
        } catch (final Exception e) {
            LOGGER.error("Impossible to delete the worklist " + worklist + ": " + e, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    /**
     * Query some worklists.
     *
     * @param query
     *            The query.
     * @param sort
     *            The sort parameters.
     * @param limitResults
     *            The limit parameters.
     *
     * @return The response.
     */
    @GET
    @Path("/")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response queryWorklists(@QueryParam("query") final String query, @QueryParam("sort") final String sort, @QueryParam("limitResults") final String limitResults) {
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Query worklist: " + query + (sort == null ? "" : ", sort = " + sort) + ", limit = " + limitResults);
            }
            // The raw limitResults string is parsed before anything else runs. An exception from
            // parsing lands in one of the handlers below, like any other.
            final LimitResults parsedLimit = new LimitResults();
            parsedLimit.parse(limitResults);
            final Sorter sorter = WklQueryToTmsBridge.getSorterFromString(sort);
            // A null result is still sent as the entity with status 200, and the debug line
            // reports it as "NULL answer".
            final List<Worklist> worklists = WklQueryToTmsBridge.query(query, sorter, parsedLimit);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Query worklist: " + query + (sort == null ? "" : ", sort = " + sort) + ": " + (worklists == null ? "NULL answer" : worklists.size() + " answer(s)"));
            }
            return Response.status(Response.Status.OK).entity(worklists).build();
        } catch (final InvalidRsqlQueryException irqe) {
            LOGGER.error("Syntax error in the query: ", irqe);
            return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        } catch (final Exception e) {
            LOGGER.error("Impossible to perform the worklist query (" + query + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
    }

    /**
     * Immediately generate a MWL worklist and store it in its associated storage.
     *
     * @param patientId
     *            The patient's id.
     * @param user
     *            The user family name (or login).
     * @param sessionId
     *            Client session id.
     * @param aeTitle
     *            The aetitle (can be <code>null</code> in which case the default devices specified by the options will be used).
     *
     * @return The response.
     */
    @GET
    @Path("/generate")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response generateAndStoreWorklist(@QueryParam("patientId") final String patientId, @QueryParam("user") final String user, @QueryParam("aetitle") final String aeTitle,
            @QueryParam("sessionId") final String sessionId) {
        // Puts the session id into the logging MDC so that each log line of this request carries
        // clientId. The key is set, and later removed, only when the caller sent a session id.
        if (sessionId != null) {
            MDC.put("clientId", sessionId);
        }
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("generateAndStoreWorklist: PID:" + patientId + ", user:" + user);
            }
            // Generation and storage happen in this one call, and the returned worklist becomes
            // the 200 entity.
            final Worklist worklist = WorklistTfp2TmsBridge.generateAndStoreWorklist(patientId, user, aeTitle);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("generateAndStoreWorklist: PID:{}, user:{} ==> {}", patientId, user, worklist);
            }
            return Response.status(Response.Status.OK).entity(worklist).build();
        } catch (final Exception e) {
            LOGGER.error("Impossible to perform the worklist generation and storage (" + patientId + "," + user + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        } finally {
            // The MDC is bound to the thread, so the key is removed in finally on every path,
            // errors included. Otherwise it would carry over to later work on the same thread.
            if (sessionId != null) {
                MDC.remove("clientId");
            }
        }
    }

}
