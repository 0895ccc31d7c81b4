package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * This exception can be raised if something goes wrong when a undeclared checked exception is thrown and 
 * doesn't indicates an error that occurs because of a user request. 
 */
public class RESTGeneralSystemException extends RestApiException {

	private static final long serialVersionUID = 6651266327430944758L;
	/**
	 * Code 500001 goes with status 500, for failures not caused by the user's request.
	 */
	private static final String CODE = "500001";
	private static final int STATUS = 500;
	
	public RESTGeneralSystemException(final String message) {
		super(message);
	}

	/**
	 * Keeps the underlying cause so the original failure is not lost.
	 */
	public RESTGeneralSystemException(final String message, final Throwable cause) {
		super(message, cause);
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
