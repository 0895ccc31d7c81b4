/*
 * Runs an image search and returns the matching Image list as JSON. The search takes an RSQL query
 * string, an optional sort, a selection of DICOM fields and a result limit, and FindTfp2TmsBridge
 * does the parsing and execution. A given sessionId is placed in the logging MDC as clientId for
 * the request and removed in finally, so later work on the same thread does not log under it.
 * Query syntax errors answer 400, and every other failure answers 500, both with the exception
 * message as plain text.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Image;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.MDC;

@Path("/imagequery")
public class ImageQueryRest {

    private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    @GET
    @Path("/")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response findImages(@QueryParam("query") String query, @QueryParam("sort") String sort,
                               @QueryParam("dicomfields") String specificDicomFields,
                               @QueryParam("limitResults") String limitResults,
                               @QueryParam("sessionId") String sessionId) {

        if (sessionId != null) {
            MDC.put("clientId", sessionId);
        }

        try {
            // Run the query
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("FIND IMAGES: " + query + (sort != null ? ", sort = " + sort : "") +
                        (specificDicomFields != null ? ", specific DICOM fields = " + specificDicomFields : "") +
                        ", limit = " + limitResults);
            }
            LimitResults parsedLimit = new LimitResults();
            // The limit string is parsed before the query runs, and any exception this parse
            // throws is handled by the catch blocks below.
            parsedLimit.parse(limitResults);
            Sorter sorter = FindTfp2TmsBridge.getSorterFromString(sort);
            // The result may be null; the debug log reports that case and the response passes it
            // on unchanged.
            List<Image> series = FindTfp2TmsBridge.queryImages(query, sorter, specificDicomFields, parsedLimit);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("FIND IMAGES: " + query + (sort != null ? ", sort = " + sort : "") + ": " +
                        (series == null ? "NULL answer" : series.size() + " answers"));
            }

            return Response.status(Response.Status.OK).entity(series).build();
        } catch (InvalidRsqlQueryException irqe) {
            LOGGER.error("Syntax error in the query: ", irqe);
            return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        } catch (Exception e) {
            LOGGER.error("Impossible to perform the IMAGES find ("+query+"):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        } finally {
            // Removal uses the same test as the put above, so a clientId set by other code on this
            // thread is left alone when no sessionId was given.
            if (sessionId != null) {
                MDC.remove("clientId");
            }
        }
    }

}
