package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

import de.mivarex.resolvingdienste.urn.restapi.client.RestCallResponse;
import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UnexpectedStatusCodeException;

import javax.ws.rs.core.Response;

/**
 * @category Helper-Class
 */
public class ResponseUtils {

  /**
   * Static helpers only, so no instances are made.
   */
  private ResponseUtils() {
  }

  /**
   * Test if the given statusCode equals the given expectedCode<br>
   * If not, a {@link UnexpectedStatusCodeException} is thrown with a message describing the
   * details
   *
   * @param response
   * @param expectedCode
   */
  public static void checkStatusCode(final RestCallResponse response, final int expectedCode) {
    int actualCode = response.getStatusCode();
    if (!(actualCode == expectedCode)) {
      // The response body becomes the exception's extra message, so the server's error text is
      // kept.
      String msg = response.getHttpBody();
      throw new UnexpectedStatusCodeException(actualCode, msg, expectedCode);
    }
  }

  /**
   * Test if the given statusCode equals one of the given possible codes<br>
   * If not, a {@link UnexpectedStatusCodeException} is thrown with a message describing the
   * details<br>
   * If yes, the actual status code is returned
   *
   * @param response
   * @param morePossibilities possible values for an expected return status code
   * @return the actual status code if it matches one of the possible status codes
   */
  public static int checkStatusCode(final RestCallResponse response,
      final int... morePossibilities) {
    // Get actual status code
    int actualCode = response.getStatusCode();
    // check against all possible status codes
    for (int possibility : morePossibilities) {
      // if any matches
      if (possibility == actualCode) {
        // return the actual code
        return actualCode;
      }
    }
    // If no codes were passed, nothing can match and this point is always reached.
    String msg = response.getHttpBody();
    // throw exception with all possible status codes if actual status Code didn't match
    throw new UnexpectedStatusCodeException(actualCode, msg, morePossibilities);
  }

  /**
   * Test if the given statusCode equals the given expectedCode<br>
   * If not, a {@link UnexpectedStatusCodeException} is thrown with a message describing the
   * details
   *
   * @param response
   * @param expectedCode
   */
  public static void checkStatusCode(final Response response, final int expectedCode) {
    int actualCode = response.getStatus();
    if (!(actualCode == expectedCode)) {
      // Reading the entity consumes the response stream, so the body is no longer available to the
      // caller after the throw.
      String msg = response.readEntity(String.class);
      throw new UnexpectedStatusCodeException(actualCode, msg, expectedCode);
    }
  }

  /**
   * Test if the given statusCode equals one of the given possible codes<br>
   * If not, a {@link UnexpectedStatusCodeException} is thrown with a message describing the
   * details<br>
   * If yes, the actual status code is returned
   *
   * @param response
   * @param morePossibilities possible values for an expected return status code
   * @return the actual status code if it matches one of the possible status codes
   */
  public static int checkStatusCode(final Response response, final int... morePossibilities) {
    // Get actual status code
    int actualCode = response.getStatus();
    // check against all possible status codes
    for (int possibility : morePossibilities) {
      // if any matches
      if (possibility == actualCode) {
        // return the actual code
        return actualCode;
      }
    }
    // Same as the single-code overload: the body is consumed before the exception is thrown.
    String msg = response.readEntity(String.class);
    // throw exception with all possible status codes if actual status Code didn't match
    throw new UnexpectedStatusCodeException(actualCode, msg, morePossibilities);
  }

}
