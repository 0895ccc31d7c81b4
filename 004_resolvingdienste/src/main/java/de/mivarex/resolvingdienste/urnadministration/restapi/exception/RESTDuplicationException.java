/*
 * Signals a violated unique-value rule as HTTP 409 with the fixed code 409001. The first three
 * digits of the code repeat the status, and only the message varies between instances.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * Denotes the case that violates unique field values
 */
public class RESTDuplicationException extends RestApiException {

	private static final long serialVersionUID = -1063404275755600853L;
	private static final String CODE = "409001";
	private static final int STATUS = 409;
	
	public RESTDuplicationException(final String message) {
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
