/*
 * Base result for REST client calls, recording success, HTTP status code, any caught exception and
 * the server's ErrorResponse. finishedSuccessfully and finishedWithError set these fields
 * together, while the plain setters change them one at a time. Subclasses add payloads and append
 * this toString to theirs.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;

public class UrnRestResultObject {
	/**
	 * These stay false and 0 until a finished method or a setter runs.
	 */
	private boolean successful = false;
	private int httpStatusCode = 0;
	private Exception exception;
	private ErrorResponse errorInfos;

	/**
	 * Clears the error details and the exception, so an object reused after a failure keeps no old
	 * error state.
	 */
	public void finishedSuccessfully(int actualstatus) {
		this.successful = true;
		this.setHttpStausCode(actualstatus);
		this.setErrorInfos(null);
		this.exception = null;
	}

	/**
	 * The status comes from the ErrorResponse, so a null argument fails at getStatus. Unlike
	 * finishedSuccessfully, this leaves the exception field as it was.
	 */
	public void finishedWithError(ErrorResponse ErrInfos) {
		this.successful = false;
		this.setHttpStausCode(ErrInfos.getStatus());
		this.setErrorInfos(ErrInfos);
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	/**
	 * Same effect as setErrorInfos; it leaves successful and the status unchanged.
	 */
	public void setErrorResponse(ErrorResponse errInfo) {
		this.setErrorInfos(errInfo);
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public int getHttpStausCode() {
		return httpStatusCode;
	}

	public void setHttpStausCode(int httpStausCode) {
		this.httpStatusCode = httpStausCode;
	}

	public ErrorResponse getErrorInfos() {
		return errorInfos;
	}

	public void setErrorInfos(ErrorResponse errorInfos) {
		this.errorInfos = errorInfos;
	}

	@Override
	public String toString() {
		return "UrnRestResultObject [successful=" + successful + ", httpStatusCode=" + httpStatusCode + ", "
				+ (exception != null ? "exception=" + exception + ", " : "")
				+ (errorInfos != null ? "errorInfos=" + errorInfos : "") + "]";
	}

}
