/*
 * Exposes patient search, creation, update, merge and deletion over HTTP under /patient, each
 * behind JWT authentication. Every handler first checks its JSON body or query parameters and
 * answers 400 on missing data. It then hands the work to a static FindTfp2TmsBridge or
 * PatientTfp2TmsBridge call. A thrown exception becomes a 500 whose body carries the exception
 * message. No per-request data is kept in fields, so the one instance built by TmsRestRegistry is
 * shared by all requests.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.commands.PatientMergeCommand;
import com.lorratec.model.core.commands.PatientUpdateCommand;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.tms.http.core.PatientTfp2TmsBridge;
import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;

import cz.jirutka.rsql.parser.RSQLParserException;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

@SuppressWarnings({"SpringAutowiredFieldsWarningInspection", "EJBProhibitedPackageUsageInspection"})
@Path("/patient")
public class PatientRest {
    // Static and shared by every handler; the TM_REST_API category is the same one the other REST
    // classes here log to.
    private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    private static final int IDENTIFIERS_VALID = 0;
    private static final int SEVERAL_LOCAL_IDENTIFIER = 1;
    private static final int CONTAINS_INVALID_IDENTIFIERS = 2;

    // Runs an RSQL search. The limit string is parsed into a LimitResults and the sort string into
    // a Sorter, and both go with the raw query to FindTfp2TmsBridge.queryPatients. The list is
    // returned as the JSON body as is, so a null answer from the bridge yields a 200 with no
    // entity.
    @GET
    @Path("/")
    @Consumes("application/json")
    @Produces("application/json")
    @JWTAuthentication
    public Response findPatient(@QueryParam("query") String query, @QueryParam("sort") String sort, @QueryParam("limitResults") String limitResults) {
        try {
            // The guard means the string concatenation is only paid when debug logging is on.
            if (LOGGER.isDebugEnabled()) { LOGGER.debug("FIND PATIENT: " + query + (sort!=null ? ", sort = " + sort : "") + ", limit = " + limitResults); }

            LimitResults parsedLimit = new LimitResults();
            parsedLimit.parse(limitResults);

            Sorter sorter = FindTfp2TmsBridge.getSorterFromString(sort);

            List<Patient> patients = FindTfp2TmsBridge.queryPatients(query, sorter, parsedLimit);

            if (LOGGER.isDebugEnabled()) { LOGGER.debug("FIND PATIENT: " + query + (sort!=null ? ", sort = " + sort : "") + ": " + (patients==null ? "NULL answer" : patients.size() + " answers")); }

            return Response.status(Response.Status.OK).entity(patients).build();
        }
        catch (InvalidRsqlQueryException | RSQLParserException irqe) {
            // Syntax errors from the project's RSQL layer or from the parser library are answered
            // with 400 and a plain-text message. Any other Throwable, Errors included, falls to
            // the 500 branch below.
            LOGGER.error("Syntax error in the query: ", irqe);
            return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
        catch (Throwable e) {
            LOGGER.error("Impossible to perform the PATIENT find (" + query + "):", e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
        }
    }

    // Requires at least one identifier on the new patient. A null body, a null list or an empty
    // list all give 400 without touching the bridge. Success is a fixed text message with status
    // 201.
    @POST
    @Path("/")
    @Consumes("application/json")
    @JWTAuthentication
    public Response createPatient(Patient newPatient) {
        try {
            if(newPatient==null || newPatient.getIdentifiers()==null || newPatient.getIdentifiers().isEmpty()) {
                return Response.status(Response.Status.BAD_REQUEST).entity("New patient must have a patient ID").build();
            }
            if(LOGGER.isDebugEnabled()) { LOGGER.debug("CREATE PATIENT: new = " + newPatient); }

            PatientTfp2TmsBridge.patientCreate(newPatient);

            return Response.status(Response.Status.CREATED).entity("New patient successfully created.").build();
        }
        catch (Exception e) {
            // Only Exception is caught, so an Error thrown by the bridge is not turned into a 500
            // here. Concatenating e logs its toString only, not the stack trace that findPatient
            // logs.
            LOGGER.error("Impossible to create the patient " + newPatient + ": " + e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    // Needs both the old and the new patient from the command. Unlike create, identifiers are not
    // checked here; they are left to PatientTfp2TmsBridge.patientUpdate. Success is reported as
    // 201 with a text message.
    @PUT
    @Path("/")
    @Consumes("application/json")
    @JWTAuthentication
    public Response updatePatient(PatientUpdateCommand command) {
        try {
            if(command==null || command.getOldPatient() == null || command.getNewPatient() == null) {
                return Response.status(Response.Status.BAD_REQUEST).entity("The patient Update command must contain 2 patients: old and new").build();
            }

            Patient oldPatient = command.getOldPatient();
            Patient newPatient = command.getNewPatient();
            PatientTfp2TmsBridge.patientUpdate(oldPatient, newPatient);

            return Response.status(Response.Status.CREATED).entity("Patient successfully updated.").build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to update the patient " + command + ": " + e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    // Validation runs in order: the command and its old-patient list must be present and
    // non-empty, then the new patient must have identifiers, then every old patient must have
    // identifiers. The first failure returns 400 and nothing reaches the bridge. For example, with
    // three old patients where the second has an empty identifier list, the loop stops at the
    // second one and patientMerge is never called.
    @POST
    @Path("/merge")
    @Consumes("application/json")
    @JWTAuthentication
    public Response mergePatients(PatientMergeCommand command) {
        try {
            if(command==null || command.getOldPatient() == null || command.getOldPatient().isEmpty() || command.getNewPatient() == null) {
                return Response.status(Response.Status.BAD_REQUEST).entity("The patient Merge command must contain at least 2 patients: old(s) and new").build();
            }

            Patient newPatient = command.getNewPatient();
            if(newPatient==null || newPatient.getIdentifiers()==null || newPatient.getIdentifiers().isEmpty()) {
                return Response.status(Response.Status.BAD_REQUEST).entity("New patient must have a patient ID").build();
            }

            // Old patients are collected only as each passes the identifier check, so the bridge
            // gets them in command order.
            List<Patient> oldPatients = new ArrayList<>();
            for(Patient oldPatient : command.getOldPatient()) {
                if(oldPatient==null || oldPatient.getIdentifiers()==null || oldPatient.getIdentifiers().isEmpty()) {
                    return Response.status(Response.Status.BAD_REQUEST).entity("Old patient must have a patient ID").build();
                }
                oldPatients.add(oldPatient);
            }

            if(LOGGER.isDebugEnabled()) { LOGGER.debug("PATIENT MERGE: old patient = " + oldPatients + "\n\t\tNew patient = " + newPatient); }

            PatientTfp2TmsBridge.patientMerge(oldPatients, newPatient);

            return Response.status(Response.Status.CREATED).entity("Patient successfully merged.").build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to merge the patients " + command + ": " + e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }

    // The same identifier rule as create applies, and the whole patient object, not just an id,
    // goes to PatientTfp2TmsBridge.patientDelete. Success replies 201 with a text message.
    @DELETE
    @Path("/")
    @Consumes("application/json")
    @JWTAuthentication
    public Response deletePatient(Patient patient) {
        try {
            if(patient==null || patient.getIdentifiers()==null || patient.getIdentifiers().isEmpty()) {
                return Response.status(Response.Status.BAD_REQUEST).entity("Patient must have a patient ID").build();
            }

            if(LOGGER.isDebugEnabled()) { LOGGER.debug("DELETE PATIENT: patient = " + patient); }

            PatientTfp2TmsBridge.patientDelete(patient);

            return Response.status(Response.Status.CREATED).entity("Patient successfully deleted.").build();
        }
        catch (Exception e) {
            LOGGER.error("Impossible to create the patient " + patient + ": " + e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
        }
    }
}
