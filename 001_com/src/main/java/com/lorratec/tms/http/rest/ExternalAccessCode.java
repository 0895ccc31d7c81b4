/*
 * Returns a stored external access code for a study, identified by study instance UID and/or
 * accession number, or creates one on the first request. The lookup tries the study UID first and
 * uses the accession number only when that finds nothing. When no stored code exists, a random
 * code is generated from the configured size and grouping, stored through ExternalAccessCodeDAO,
 * and announced to the Scheduler. A found or new code is answered as plain text, and any exception
 * turns into a generic 500 message.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.filter.JWTExternalAuthentication;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.externalaccesscode.dao.ExternalAccessCodeDAO;
import lorratec.db.externalaccesscode.model.ExternalAccessCodeElement;
import lorratec.entity.tmp.Scheduler;
import lorratec.generic.thisLorratecApplication;
import lorratec.security.randomcode.RandomCodeGenerator;

@Path("/external/access/code")
public class ExternalAccessCode {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    @GET
    @Path("/")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTExternalAuthentication
    public Response queryWorklists(@QueryParam("studyiuid") String studyIUID, @QueryParam("accessionnumber") String accessionNumber) {

        // Input is validated before the feature flag is read, so a request missing both
        // identifiers gets 400 even while the feature is disabled.
        if (StringUtils.isEmpty(studyIUID) && StringUtils.isEmpty(accessionNumber)) {
            return Response.status(Response.Status.BAD_REQUEST).entity("At least StudyIUID and/or accession number " +
                    "must be provided").type(MediaType.TEXT_PLAIN_TYPE).build();
        }

        // The feature is off unless external.access.code.enabled is set. While it is off, the
        // endpoint answers 503 without touching the database.
        if (!thisLorratecApplication.getBooleanProperty("external.access.code.enabled", false)) {
            return Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("The external random access code " +
                    "feature is not enabled").type(MediaType.TEXT_PLAIN_TYPE).build();
        }

        String externalAccessCode = null;

        try {
            ExternalAccessCodeElement result = null;
            if (StringUtils.isNotEmpty(studyIUID)) {
                result = ExternalAccessCodeDAO.getInstance().getFromStudyInstanceUID(studyIUID);
            }
            // The accession number is only a fallback: when both identifiers are given and a code
            // is stored for the UID, the accession number is never queried.
            if (result == null && StringUtils.isNotEmpty(accessionNumber)){
                result = ExternalAccessCodeDAO.getInstance().getFromAccessionNumber(accessionNumber);
            }
            // A stored row with an empty code counts as no code, so a new one is generated and
            // inserted.
            if (result != null && StringUtils.isNotEmpty(result.getExternalAccessCode())) {
                externalAccessCode = result.getExternalAccessCode();
            }

            if (StringUtils.isEmpty(externalAccessCode)) {
                // When the properties are absent, the code is 12 characters long and grouped.
                int desiredCodeSize = thisLorratecApplication.getIntProperty("external.access.code.desired.size", 12);
                boolean codeMustBeGrouped = thisLorratecApplication.getBooleanProperty("external.access.code.grouped",
                        true);
                externalAccessCode = RandomCodeGenerator.getInstance().generateRandomCode(desiredCodeSize,
                        codeMustBeGrouped);

                int results = ExternalAccessCodeDAO.getInstance().insert(new ExternalAccessCodeElement(studyIUID,
                        accessionNumber, externalAccessCode));
                // The generated code is returned even when the insert affects no rows; only the
                // Scheduler notification depends on the insert count.
                if (results > 0) { // if a new code is generated, we notify it only if the insert went correctly.
                    Scheduler.notifyUpdateExternalAccessCode(studyIUID, accessionNumber, externalAccessCode, true);
                }
            }
            return Response.ok().entity(externalAccessCode).type(MediaType.TEXT_PLAIN_TYPE).build();
        } catch (Exception e) {
            LOGGER.error("An error occurred during the retrieve of the external access code", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("Unable to perform the query due " +
                    "to an internal problem").type(MediaType.TEXT_PLAIN_TYPE).build();
        }
    }

}
