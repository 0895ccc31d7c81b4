/*
 * Authentication strategy that leaves the request builder unchanged, adding no header.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

import javax.ws.rs.client.Invocation;

public class NoAuthenticationStrategy implements AuthenticationStrategy {

  @Override
  public void addAuthenticationToRequest(final Invocation.Builder builder) {
    // do nothing
  }
}
