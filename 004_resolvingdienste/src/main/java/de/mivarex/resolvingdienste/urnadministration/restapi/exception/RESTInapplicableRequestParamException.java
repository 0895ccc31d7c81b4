package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * Denotes the case that parameters that don't make sense together were send
 */
public class RESTInapplicableRequestParamException extends RestApiException {

	private static final long serialVersionUID = -3051469264279389464L;
	/**
	 * Code 400004 keeps parameter combinations that do not fit together apart from the other 400
	 * errors.
	 */
	private static final String CODE = "400004";
	private static final int STATUS = 400;
	
	public RESTInapplicableRequestParamException(final String message) {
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
