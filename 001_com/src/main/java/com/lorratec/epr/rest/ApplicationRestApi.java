/*
 * Liveness endpoint: GET /ping asks ApplicationBridge whether a user is connected and turns the
 * answer into an HTTP status.
 */
package com.lorratec.epr.rest;

import com.lorratec.epr.bridge.ApplicationBridge;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/")
public class ApplicationRestApi {
  
  
  @GET
  @Path("/ping")
  public Response ping() {
    try {
      boolean result = ApplicationBridge.ping();
      // true gives 200 and false gives 204, so a client can tell a running application from one
      // with a logged-in user.
      if(result) {
        return Response.status(Response.Status.OK).entity("A user is connected").build();
      }else {
        return Response.status(Response.Status.NO_CONTENT).entity("The application is alive but no user is connected").build();
      }
    } catch (Exception e) {
      // Any exception from the bridge becomes a 500 with its message as plain text.
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
    }
  }
}
