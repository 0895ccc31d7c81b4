package com.lorratec.epr.rest;

import com.lorratec.epr.bridge.browser.BrowserBridge;
import com.lorratec.tms.http.rest.model.ReportElement;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Report of a document listed in the browser.
 */
@Path("reporting")
public class ReportingApiRest {

  /**
   * The report (status, comment, doctor) of the document of the browser row index, or of the first
   * selected document when index is absent. No content when its report status is 1.
   */
  @GET
  @Path("/report")
  @Produces("application/json")
  public Response getReport(@QueryParam("index") Integer index) {
    try {
      ReportElement reportElement = BrowserBridge.getReportElement(index);
      return Response.status(reportElement == null ? Response.Status.NO_CONTENT : Response.Status.OK).entity(reportElement).build();
    } catch (Exception e) {
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
    }
  }
}
