/*
 * Reports a request that does not meet its requirements as HTTP 400 with code 400001. Status and
 * code are constants, so instances differ only in their message.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * The request did not conform the requirements.
 *
 */
public class RESTInvalidQueryException extends RestApiException {

	private static final long serialVersionUID = 5814047930226683316L;
	private static final String CODE = "400001";
	private static final int STATUS = 400;
	
	public RESTInvalidQueryException(final String message) {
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
