/*
 * Signals an operation that must not be performed as HTTP 403 with code 403002. It is told apart
 * from the other 403 error in the document by the last digits of that code.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * Denotes the case that an action should not be performed. 
 */
public class RESTForbiddenOperationException extends RestApiException {

	private static final long serialVersionUID = 7998018181276774660L;
	private static final String CODE = "403002";
	private static final int STATUS = 403;
	
	public RESTForbiddenOperationException(final String message) {
		super(message);
	}

	@Override
	public String getCode() {
		return CODE;
	}

	@Override
	public int getStatus() {
		return STATUS;
	}
}
