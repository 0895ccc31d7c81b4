package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * Base of the API's errors: each subclass names its error code and HTTP status, which go into
 * the ErrorResponse sent to the client.
 */
public abstract class RestApiException extends Exception {

	private static final long serialVersionUID = 4620531871315496329L;

	protected RestApiException(final String message) {
		super(message);
	}

	protected RestApiException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public abstract String getCode();

	public abstract int getStatus();
}
