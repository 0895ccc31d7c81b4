/*
 * GET search/basic passes the query, protocol and result tab to SearchBridge.search. Success
 * answers 200. A query the RSQL parser rejects answers 400 with the parser message, and any other
 * failure answers 500. Both error cases are logged and returned as plain text.
 */
package com.lorratec.epr.rest;

import com.lorratec.epr.bridge.SearchBridge;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

@Path("search")
public class SearchRestApi {

  private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);


  @GET
  @Path("/basic")
  public Response basicSearch(@QueryParam("query") String query,
          @QueryParam("protocol") Integer protocol, @QueryParam("resultTab") Integer resultTab) {
      try {
        SearchBridge.search(query, protocol, resultTab);
        return Response.status(Response.Status.OK).entity("Find correctly done").build();
      } catch (InvalidRsqlQueryException irqe) {
        LOGGER.error("Syntax error in the query: ",irqe);
        return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
      } catch (Exception e) {
          // The raw query is put into the log text, so the failing request can be found in the
          // logs.
          LOGGER.error("Impossible to perform the find (" + query + "):",e);
          return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
      }
  }
}
