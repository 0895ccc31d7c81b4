/*
 * Reports that the user management server could not handle the user, mapped to HTTP 400 with code
 * 400000. Both values are constants shared by every instance.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * The User Management Server could not handle the user
 */
public class RESTUnknownUserServiceException extends RestApiException {

	private static final long serialVersionUID = 4676788287099098377L;
	private static final String CODE = "400000";
	private static final int STATUS = 400;
	
	public RESTUnknownUserServiceException(final String message) {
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
