/*
 * JAX-RS description of the site manager's DICOM association resource. It posts one association or
 * a list, and queries by optional filters passed as query parameters, with JSON in both
 * directions.
 */
package com.lorratec.site.manager.client;

import com.lorratec.site.manager.model.DicomAssociation;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/dicom-associations")
public interface SiteManagerDicomAssociationsRestApi {

    @POST
    @Path("")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    DicomAssociation updateEntity(DicomAssociation dicomAssociation);

    /**
     * The int returned is decoded straight from the JSON response body.
     */
    @POST
    @Path("/addlist")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    int updateListOfEntities(List<DicomAssociation> dicomAssociations);

    /**
     * All filters are boxed or String types, so callers can pass null for the filters they do not
     * want. Port and limit are Integer for the same reason.
     */
    @GET
    @Path("")
    @Produces(MediaType.APPLICATION_JSON)
    List<DicomAssociation> queryAssociations(@QueryParam("period") String period,
                                             @QueryParam("dicomgate") String dicomGate,
                                             @QueryParam("aetitle") String aeTitle,
                                             @QueryParam("port") Integer port,
                                             @QueryParam("servicetype") String serviceType,
                                             @QueryParam("limit") Integer limit);
}
