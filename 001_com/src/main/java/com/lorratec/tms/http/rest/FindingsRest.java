/*
 * Sets the findings status of the item with the given id through FindingsStatusManager, taking the
 * new status name from the path.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.rest.filter.JWTAuthentication;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

import lorratec.findings.FindingsStatus;
import lorratec.findings.FindingsStatusManager;

@Path("/findings")
public class FindingsRest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    @POST
    @Path("/{id}/{status}")
    @JWTAuthentication
    public Response updateSeriesFindings(@PathParam("id") String id, @PathParam("status") String status) {
        FindingsStatus fs = null;
        try {
            // The path value must match an enum constant name exactly, including case. An unknown
            // name makes valueOf throw, which leaves fs null so the branch below answers 400.
            fs = FindingsStatus.valueOf(status);
        } catch (Exception e) {
            Response.status(Response.Status.BAD_REQUEST).build();
            LOGGER.error("No findings status [" + status + "] found");
        }
        Response response;
        if (fs != null) {
            // The manager is called only with a parsed status, and the endpoint answers 200 with
            // no body once that call returns.
            FindingsStatusManager.getInstance().updateFindindsStatus(id, fs);
            response = Response.status(Response.Status.OK).build();
        } else {
            response = Response.status(Response.Status.BAD_REQUEST).build();
            LOGGER.error("No findings status [" + status + "] found");
        }
        return response;
    }

}
