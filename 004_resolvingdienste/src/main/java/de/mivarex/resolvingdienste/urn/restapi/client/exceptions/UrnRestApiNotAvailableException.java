/*
 * Checked exception signalling that the URN REST API could not be reached; every constructor
 * forwards to the matching Exception constructor, and callers must declare or catch it.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.exceptions;

public class UrnRestApiNotAvailableException extends Exception {

  private static final long serialVersionUID = -3776264600987424864L;

  public UrnRestApiNotAvailableException() {
  }

  public UrnRestApiNotAvailableException(String message) {
    super(message);
  }

  public UrnRestApiNotAvailableException(Throwable cause) {
    super(cause);
  }

  public UrnRestApiNotAvailableException(String message, Throwable cause) {
    super(message, cause);
  }

  public UrnRestApiNotAvailableException(String message, Throwable cause, boolean enableSuppression,
      boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
