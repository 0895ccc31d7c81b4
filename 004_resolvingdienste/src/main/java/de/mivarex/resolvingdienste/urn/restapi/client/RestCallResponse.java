package de.mivarex.resolvingdienste.urn.restapi.client;

/**
 * Represents a response of about a Call to the Rest Api.
 * The message field errorMessage is only set in error cases
 * as well as the field exception.
 * Warnings and similar cases with an httpStatus &ne; OK/CREATED
 * cases can be found in the field httpBody.
 */
public class RestCallResponse {
  private final int statusCode;
  /**
   * The defaults keep the getters non-null: an empty body, and a placeholder message until an
   * error overwrites it.
   */
  private String httpBody = "";
  private String errorMessage = "Error has no message set";
  private Exception exception = null;

  /**
   * Holds the raw HTTP status. 0 is used by the callers when no response was received.
   */
  public RestCallResponse(int statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * Gets status code.
   *
   * @return the status code
   */
  public int getStatusCode() {
    return statusCode;
  }

  /**
   * Gets http body.
   *
   * @return the http body
   */
  public String getHttpBody() {
    return httpBody;
  }

  /**
   * Sets http body.
   *
   * @param httpBody the http body
   */
  public void setHttpBody(String httpBody) {
    this.httpBody = httpBody;
  }

  /**
   * Gets error message.
   *
   * @return the error message
   */
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Sets error message.
   *
   * @param errorMessage the error message
   */
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * Gets exception.
   *
   * @return the exception
   */
  public Exception getException() {
    return exception;
  }

  /**
   * Sets exception.
   *
   * @param exception the exception
   */
  public void setException(Exception exception) {
    this.exception = exception;
  }

  @Override
  public String toString() {
    // The body is left out on purpose. Only the status, error message and exception are shown. The
    // message is left out only when it was set to null.
    return "RestCallResponse [statusCode="
            + statusCode
            + ", "
            + (errorMessage != null ? "errorMessage=" + errorMessage + ", " : "")
            + (exception != null ? "exception=" + exception : "")
            + "]";
  }
}
