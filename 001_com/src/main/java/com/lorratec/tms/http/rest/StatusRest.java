/*
 * Adds or removes a status tag on a list of documents under /status/{status}, behind JWT
 * authentication. Both handlers first normalize the path value into brackets with fixStatusFormat.
 * They then call updateElmmStatus for each document id, with true to add and false to remove. A
 * failure on any id stops the loop and returns 500, and this code does not undo updates already
 * made to earlier ids.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.filter.JWTAuthentication;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DBmaintenance;
import lorratec.db.LorratecSQL;

@Path("/status")
public class StatusRest {
	
	private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

	 
	@POST
    @Path("/{status}")
	@Consumes("application/json")
	@JWTAuthentication
    public Response addStatus(@PathParam(value="status") String status, List<String> docIds) {
		  
		// Normalized before the try, so the log lines and the database calls all use the bracketed
		// form.
		String formattedStatus = fixStatusFormat(status);
		LOGGER.info("Adding status '{}' to documents {}", formattedStatus, docIds);
		try {
			for(String docId : docIds) {
				// The LorratecSQL handle is fetched again from the DBmaintenance singleton for
				// each document.
				LorratecSQL mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
				mLorratecSQL.updateElmmStatus(docId, formattedStatus, true);
			}
			return Response.status(Response.Status.OK ).entity("Status has been added to document(s)").build();
	    }
	    catch (Exception e) {
	    	// SLF4J fills the two placeholders from formattedStatus and docIds and logs the
	    	// trailing exception with its stack trace.
	    	LOGGER.error("Failed to add status '{}' on {}", formattedStatus, docIds, e);
	        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
	    }
    }
	
	@DELETE
    @Path("/{status}")
	@Consumes("application/json")
	@JWTAuthentication
    public Response removeStatus(@PathParam(value="status") String status, List<String> docIds) {
		String formattedStatus = fixStatusFormat(status);
		LOGGER.info("Removing status '{}' from documents {}", formattedStatus, docIds);
		try {
			for(String docId : docIds) {
				LorratecSQL mLorratecSQL = DBmaintenance.getInstance().getLorratecSQL();
				mLorratecSQL.updateElmmStatus(docId, formattedStatus, false);
			}
			return Response.status(Response.Status.OK ).entity("Status has been removed from document(s)").build();
	    }
	    catch (Exception e) {
	    	LOGGER.error("Failed to remove status '{}' on {}", formattedStatus, docIds, e);
	        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).build();
	    }
    }
	
	/**
	 * Wraps a status in square brackets, adding only the missing ones. For example, "urgent"
	 * becomes "[urgent]", "[urgent" becomes "[urgent]", and "[urgent]" is unchanged. A null or
	 * empty value is returned as is, so both handlers pass it through unchanged.
	 */
	public String fixStatusFormat(String status) {
		String formattedStatus = status;
		if(StringUtils.isNotEmpty(formattedStatus)) {
			if (!formattedStatus.startsWith("[")) {
				formattedStatus = "[" + formattedStatus;
			}
			if (!formattedStatus.endsWith("]")) {
				formattedStatus = formattedStatus + "]";
			}
		}
		return formattedStatus;
	}


}
