/*
 * Unchecked exception recording an HTTP status outside the accepted codes; getMessage builds its
 * text on each call instead of passing it to the superclass.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.exceptions;

import java.util.Arrays;

public class UnexpectedStatusCodeException extends RuntimeException {

  private static final long serialVersionUID = -8154514376217931453L;

  private final String msgAdd;

  private final int[] expectedStatus;

  private final int actualStatus;

  public UnexpectedStatusCodeException(int actualStatus, int... expectedStatus) {
    this(actualStatus, "", expectedStatus);
  }

  public UnexpectedStatusCodeException(int actualStatus, String msg, int... expectedStatus) {
    this.expectedStatus = expectedStatus;
    this.actualStatus = actualStatus;
    this.msgAdd = msg;
  }

  @Override
  public String getMessage() {
    // For actual 404, expected 200 and 201, and text "x", this yields "Expected status code to be
    // in [200, 201] but got 404, x".
    return "Expected status code to be in " + Arrays.toString(expectedStatus) + " but got "
        + actualStatus + ", " + msgAdd;
  }
}
