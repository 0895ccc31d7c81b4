/*
 * Body for error replies, holding a short error code, a developer-facing message and the HTTP
 * status. The empty constructor and setters let a JSON binder rebuild it. The three-argument
 * constructor fills all fields at once.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.model;

public class ErrorResponse {
	/**
	 * short code identifying the error
	 */
	private String code;

	/*
	 * the error description
	 */
	private String developerMessage;

	/*
	 * the corresponding HTTP status
	 */
	private int status;

	/**
	 * Leaves code and message null and status at 0 until the setters run.
	 */
	public ErrorResponse() {}

	public ErrorResponse(final String code, final String developerMessage, final int status) {
		this.code = code;
		this.developerMessage = developerMessage;
		this.status = status;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public void setDeveloperMessage(final String developerMessage) {
		this.developerMessage = developerMessage;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(final int status) {
		this.status = status;
	}

	public String getCode() {
		return code;
	}

	public String getDeveloperMessage() {
		return developerMessage;
	}


	@Override
	public String toString() {
		return "ErrorResponse [code=" + code + ", developerMessage=" + developerMessage + ", status=" + status + "]";
	}

}
