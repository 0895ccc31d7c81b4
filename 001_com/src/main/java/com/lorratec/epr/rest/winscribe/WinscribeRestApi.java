/*
 * Exposes GET winscribe/open and passes the four query parameters unchanged to
 * WinscribeBridge.openWinscribe. A parameter that is absent from the request arrives as null.
 */
package com.lorratec.epr.rest.winscribe;

import com.lorratec.epr.bridge.winscribe.WinscribeBridge;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("winscribe")
public class WinscribeRestApi {
    @GET
    @Path("/open")
    public Response openWinscribe(@QueryParam("patientId") String patientId, @QueryParam("studyId") String studyId, @QueryParam("reportTemplate") String reportTemplate,
            @QueryParam("conclusion") String conclusion) {
        try {
            WinscribeBridge.openWinscribe(patientId, studyId, reportTemplate, conclusion);
            return Response.status(Response.Status.OK).entity("Winscribe correctly opened").build();
        } catch (Exception e) {
            // Any exception from the bridge becomes a 500 response whose plain-text body is
            // "ERROR: " followed by the exception message, which may be null.
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
    }
}
