/*
 * Checked exception signalling that a query sent to the URN REST API was rejected as invalid; its
 * constructors pass their arguments straight to Exception, so callers must declare or catch it.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.exceptions;

public class UrnRestApiInvalidQueryException extends Exception {

  private static final long serialVersionUID = 1768885818393567712L;

  public UrnRestApiInvalidQueryException() {
  }

  public UrnRestApiInvalidQueryException(String message) {
    super(message);
  }

  public UrnRestApiInvalidQueryException(Throwable cause) {
    super(cause);
  }

  public UrnRestApiInvalidQueryException(String message, Throwable cause) {
    super(message, cause);
  }

  public UrnRestApiInvalidQueryException(String message, Throwable cause,
      boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
