package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

import javax.ws.rs.client.Invocation;

/**
 * Strategy for attaching credentials to a request before it is sent.
 */
public interface AuthenticationStrategy {

  /**
   * Apply the authentication information according to the strategy
   *
   * @param builder The invocation builder which needs to be authenticated
   */
  void addAuthenticationToRequest(Invocation.Builder builder);

}
