package com.lorratec.epr.rest.viewer;

import com.lorratec.epr.bridge.viewer.MammoBridge;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import lorratec.om.hangingprotocol.manager.HangingProtocolManager;

/**
 * API which exposes the remote service of the navigation (hangingProtocol, history and patient)
 * 
 * Path=/viewer/mammo
 * 
 *         Methods :
 *         <ul>
 *         <li>hpSequenceNext</li>
 *         <li>hpSequencePrevious</li>
 *         <li>navigateHistory</li>
 *         <li>navigatePatient</li>
 *         <li>swapMammo</li>
 *         </ul>
 * 
 * 
 */

@Path("viewer/mammo")
public class MammoRestApi {

    /**
     * Allows to make the next Hanging Protocol
     * 
     * 
     */
    @GET
    @Path("/next")
    public Response hpSequenceNext() {
        // Every endpoint in this class turns any exception into a 500 with the message as plain
        // text, so callers cannot tell failure causes apart by status.
        try {
            // Obtain the hanging protocol manager
            HangingProtocolManager hpm = HangingProtocolManager.getInstance();
            // /previous passes 1 here instead of 0; that argument is the only difference between
            // the two endpoints.
            hpm.applyNextHangingProtocol(0);

            return Response.status(Status.OK).entity("Hp next correctly done").build();
        } catch (Exception e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE).build();
        }

    }

    /**
     * 
     * Allows to make the previous hanging protocol
     * 
     * 
     */
    @GET
    @Path("/previous")
    public Response hpSequencePrevious() {
        try {
            // Obtain the hanging protocol manager
            HangingProtocolManager hpm = HangingProtocolManager.getInstance();
            hpm.applyNextHangingProtocol(1);
            return Response.status(Status.OK).entity("Hp previous correctly done").build();
        } catch (Exception e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE).build();
        }

    }

    /**
     * Allows to navigate in the history
     * 
     * @param navigate
     *            the viewers historic to browse[old or recent]
     * @return http status with result
     * 
     */
    @GET
    @Path("/history")
    public Response navigateHistory(@QueryParam("viewer") Integer viewerNumber,
            @QueryParam("navigate") String navigate) {

        try {
            // A missing navigate parameter leaves it null, and switching on a null String throws
            // NullPointerException, which is reported as a 500. Matching is case-sensitive, so
            // "Old" falls to the default.
            switch (navigate) {
            case "old":
                MammoBridge.navigate(viewerNumber, true);
                break;
            case "recent":
                MammoBridge.navigate(viewerNumber, false);
                break;
            // Any unrecognised value behaves like "recent".
            default:
                MammoBridge.navigate(viewerNumber, false);
                break;
            }
            return Response.status(Status.OK).entity("Navigation in the history correctly done ").build();
        } catch (Exception e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE).build();
        }

    }

    /**
     * Navigate in the patients
     * 
     * @param navigate
     *            viewers to browse [previous or next patient ]
     * @return http status with result
     * 
     */
    @GET
    @Path("/navigatePatient")
    public Response navigatePatient(@QueryParam("viewer") Integer viewerNumber,
            @QueryParam("navigate") String navigate) {
        try {
            // Same null and case rules as navigateHistory.
            switch (navigate) {
            case "previous":
                MammoBridge.navigatePatient(viewerNumber, true);
                break;
            case "next":
                MammoBridge.navigatePatient(viewerNumber, false);
                break;
            // Any unrecognised value behaves like "previous", the opposite fallback direction from
            // /history.
            default:
                MammoBridge.navigatePatient(viewerNumber, true);
                break;
            }
            return Response.status(Status.OK).entity("Patient navigation correctly done ").build();
        } catch (Exception e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE).build();
        }

    }

    /**
     * Swap between the mammograms
     * 
     * @return http status with result
     * 
     */
    @GET
    @Path("/swap")
    public Response swapMammo(@QueryParam("viewer") Integer viewerNumber) {
        try {
            // viewerNumber is passed through unchecked and is null when the query parameter is
            // absent.
            MammoBridge.swapMammo(viewerNumber);
            return Response.status(Status.OK).entity("Swap correctly done").build();
        } catch (Exception e) {
            return Response.status(Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage())
                    .type(MediaType.TEXT_PLAIN_TYPE).build();
        }
    }

}
