/*
 * GET endpoints under open that start document actions through OpenDocumentBridge: hanging
 * protocol by index, opening a row range normally or with default MPR, and compare all. Only the
 * hanging protocol endpoint turns exceptions into a 500 response; the others let exceptions
 * propagate to the JAX-RS runtime and report only that the action was triggered.
 */
package com.lorratec.epr.rest;

import com.lorratec.epr.bridge.OpenDocumentBridge;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

@Path("open")
public class OpenDocumentRestApi {
  private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
  
  @GET
  @Path("/hp")
  public Response hangingProtocol(@QueryParam("index") Integer index) {
    try {
      // A request without an index uses hanging protocol index 1.
      if(index==null) {
        index=1;
      }
      OpenDocumentBridge.hp(index);
      return Response.status(Response.Status.OK).entity("Open with hanging protocol successfully").build();
    } catch (Exception e) {
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
    }
  }
  
  @GET
  @Path("/document")
  public Response openDocument(@QueryParam("fromRow") Integer fromRow, 
      @QueryParam("toRow") Integer toRow) {

      // The false flag selects a normal open; the defaultMpr endpoint passes true for the same row
      // range.
      OpenDocumentBridge.open(false, fromRow, toRow);
      return Response.status(Response.Status.OK).entity("Open action triggered successfully").build();
  }      
   
  
  @GET
  @Path("/defaultMpr")
  public Response openDefaultMpr(@QueryParam("fromRow") Integer fromRow, 
          @QueryParam("toRow") Integer toRow) {

      OpenDocumentBridge.open(true, fromRow, toRow);
      return Response.status(Response.Status.OK).entity("Open default M.P.R. action triggered successfully").build();
  }
  
  @GET
  @Path("/compare")
  public Response compareAll() {

      // Takes no parameters; the bridge decides what is compared.
      OpenDocumentBridge.compareAll();
      return Response.status(Response.Status.OK).entity("Compare all action triggered successfully").build();
  }
  
  
  

}
