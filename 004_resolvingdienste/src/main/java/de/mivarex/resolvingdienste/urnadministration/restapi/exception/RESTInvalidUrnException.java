/*
 * Reports an invalid URN as HTTP 400, taken from the JAX-RS status enum. getCode appends "10" to
 * that status, which gives the code "40010".
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

import javax.ws.rs.core.Response;

public class RESTInvalidUrnException extends RestApiException {

	private static final long serialVersionUID = 1L;

	public RESTInvalidUrnException(String message) {
		super(message);
	}

	@Override
	public String getCode() {
		return getStatus() + "10";
	}

	@Override
	public int getStatus() {
		return Response.Status.BAD_REQUEST.getStatusCode();
	}
}
