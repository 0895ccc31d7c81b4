/*
 * Adds HTTP Basic credentials to a JAX-RS request by joining user and password with a colon,
 * encoding the UTF-8 bytes as Base64 and setting the Authorization header.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.ws.rs.client.Invocation;

public class HttpBasicAuthenticationStrategy implements AuthenticationStrategy {

  private final String user;
  private final String password;
  private final Base64.Encoder base64Encoder;

  public HttpBasicAuthenticationStrategy(String user, String password) {
    // The standard Base64 encoder is used unless one is injected through the second constructor.
    this(user, password, Base64.getEncoder());
  }

  public HttpBasicAuthenticationStrategy(String user, String password,
      Base64.Encoder base64Encoder) {
    this.user = user;
    this.password = password;
    this.base64Encoder = base64Encoder;
  }

  @Override
  public void addAuthenticationToRequest(final Invocation.Builder builder) {

    String unencodedCredentials = this.user + ':' + this.password;
    byte[] unencCredentialsBytes = unencodedCredentials.getBytes(StandardCharsets.UTF_8);
    String encodedCredentials = this.base64Encoder.encodeToString(unencCredentialsBytes);
    // For user "a" and password "b" the header value is "Basic YTpi".
    builder.header("Authorization", "Basic " + encodedCredentials);
  }
}
