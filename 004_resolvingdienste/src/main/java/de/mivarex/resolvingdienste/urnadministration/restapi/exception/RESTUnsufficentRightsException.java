package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/*
 * Denotes the case that the authenticated user is not authorized to perform the action. 
 */
public class RESTUnsufficentRightsException extends RestApiException {

	private static final long serialVersionUID = -6271238234459389953L;
	/**
	 * Insufficient rights uses 403001; forbidden operations use 403002.
	 */
	private static final String CODE = "403001";
	private static final int STATUS = 403;
	
	public RESTUnsufficentRightsException(final String message) {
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
