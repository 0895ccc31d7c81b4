package de.mivarex.resolvingdienste.urnadministration.restapi.exception;

/**
 * An id or reference is given but the referenced ressource does not exist or cannot be created before. 
 */
public class RESTMissingReferencedResourceException extends RestApiException {

	private static final long serialVersionUID = -8911863319496435990L;
	/**
	 * Code 400009 is a 400, not a 404, because the request itself refers to a resource that is
	 * absent.
	 */
	private static final String CODE = "400009";
	private static final int STATUS = 400;
	
	public RESTMissingReferencedResourceException(final String message) {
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
