/*
 * Serves study searches and report-element lookups under /study, both behind JWT authentication.
 * The search follows the same path as series and patient search: it parses the limit and sort
 * strings, calls FindTfp2TmsBridge.queryStudies and returns the list as JSON.
 * InvalidRsqlQueryException maps to 400 and anything else to 500. The report lookup passes its
 * query straight to FindTfp2TmsBridge.findReportElement.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Study;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;
import com.lorratec.tms.http.rest.model.ReportElement;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.MDC;

@SuppressWarnings({ "SpringAutowiredFieldsWarningInspection", "EJBProhibitedPackageUsageInspection" })
@Path("/study")
public class StudyRest {
	private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

	// The optional sessionId tags the thread's MDC as clientId, so that logs from the bridge call
	// carry it.
	@GET
	@Path("/")
	@Consumes("application/json")
	@Produces("application/json")
	@JWTAuthentication
	public Response findStudy(@QueryParam("query") String query, @QueryParam("sort") String sort, @QueryParam("limitResults") String limitResults, @QueryParam("sessionId") String sessionId) {
		if(sessionId != null) {
			MDC.put("clientId", sessionId);
		}
		try {
			LOGGER.info("FIND STUDY: " + query + (sort != null ? ", sort = " + sort : "") + ", limit = " + limitResults);

			LimitResults parsedLimit = new LimitResults();
			parsedLimit.parse(limitResults);

			Sorter sorter = FindTfp2TmsBridge.getSorterFromString(sort);

			List<Study> studies = FindTfp2TmsBridge.queryStudies(query, sorter, parsedLimit);

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("FIND STUDY: " + query + (sort != null ? ", sort = " + sort : "") + ": " + (studies == null ? "NULL answer" : studies.size() + " answers"));
			}

			return Response.status(Response.Status.OK).entity(studies).build();
		}
		catch (InvalidRsqlQueryException irqe) {
			LOGGER.error("Syntax error in the query: ", irqe);
			return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
		}
		catch (Throwable e) {
			LOGGER.error("Impossible to perform the STUDY find (" + query + "):", e);
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
		}
		finally {
			// Removed unconditionally, even when this call put nothing, which also clears a
			// clientId set earlier on the same thread.
			MDC.remove("clientId");
		}
	}
	
	// Takes only a query, with no sort, limit or sessionId, and answers with a single
	// ReportElement rather than a list. No MDC tagging is done. Only Exception is caught, so an
	// Error is not converted into a 500 here.
	@GET
	@Path("/report")
	@Produces("application/json")
	@JWTAuthentication
	public Response findReportElement(@QueryParam("query") String query) {
		try {
			ReportElement reportElement = FindTfp2TmsBridge.findReportElement(query);
			return Response.status(Response.Status.OK).entity(reportElement).build();
		}
		catch (InvalidRsqlQueryException irqe) {
			LOGGER.error("Syntax error in the query: ", irqe);
			return Response.status(Response.Status.BAD_REQUEST).entity("Bad syntax in the query: " + irqe.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
		}
		catch (Exception e) {
			LOGGER.error("Impossible to perform the STUDY find (" + query + "):", e);
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity("ERROR: " + e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
		}
	}

}
