/*
 * Unchecked exception for a client that cannot be set up, carrying a message or a cause.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.exceptions;

public class CouldNotCreateClientException extends RuntimeException {

  public CouldNotCreateClientException(String message) {
    super(message);
  }

  public CouldNotCreateClientException(Throwable cause) {
    super(cause);
  }

}
