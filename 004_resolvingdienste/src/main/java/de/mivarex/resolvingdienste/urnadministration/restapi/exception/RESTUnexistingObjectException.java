/*
 * Reports that a referenced object does not exist as HTTP 404 with code 404001. Both values are
 * fixed for the class, so callers only supply the message.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * The referenced object does not exist
 */
public class RESTUnexistingObjectException extends RestApiException {

	private static final long serialVersionUID = -2260415846779672862L;
	private static final String CODE = "404001";
	private static final int STATUS = 404;
	
	public RESTUnexistingObjectException(final String message) {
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
