package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.AuthenticationStrategy;

import java.net.URI;
import java.util.Base64;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;

/**
 * Handles the JAX-RS specifics of the URN REST API
 */
public class UrnClient implements AutoCloseable {

  /**
   * Each UrnClient owns its own JAX-RS client, and close() releases it. Responses obtained through
   * it must be read before close.
   */
  final Client client;
  URI endpoint;
  String runAs = "";
  AuthenticationStrategy authenticationStrategy;

  /**
   * @param endpoint               the https endpoint
   * @param runAs                  the user which user-id should be used (only possible for super-users)
   * @param authenticationStrategy the authenticationStrategy
   */
  public UrnClient(final URI endpoint, final String runAs, final AuthenticationStrategy authenticationStrategy) {
    this.authenticationStrategy = authenticationStrategy;
    this.endpoint = endpoint;
    this.runAs = runAs;
    this.client = JaxClientFactory.createClientWithPemCertificate();
  }


  /**
   * navigates to the urn list
   *
   * @return the invocation builder
   */
  public Invocation.Builder navigateToUrnRoot() {
    // The runas parameter is always added, even when runAs is empty, unlike addRunAsParmIfPresent
    // in RESTResource.
    final Invocation.Builder request = client.target(endpoint).path("urns").queryParam("runas", runAs).request();
    authenticationStrategy.addAuthenticationToRequest(request);
    return request;
  }

  /**
   * navigates to a specific urn
   *
   * @param urn the urn identifying the target urn
   * @return the invocation builder
   */
  public Invocation.Builder navigateToUrn(final String urn) {
    // No runas parameter is set here, so a URN PATCH always runs as the authenticated user.
    final Invocation.Builder request = client.target(endpoint).path("urns/urn/{urn}").resolveTemplate("urn", urn).request();
    authenticationStrategy.addAuthenticationToRequest(request);
    return request;
  }


  /**
   * navigates to the list of urls of the specified urn
   *
   * @param urn the urn identifying the target urn
   * @return the invocation builder
   */
  public Invocation.Builder navigateToUrlsOfUrn(final String urn) {
    final Invocation.Builder request = client.target(endpoint).path("urns/urn/{urn}/urls").resolveTemplate("urn", urn).queryParam("runas", runAs).request();
    authenticationStrategy.addAuthenticationToRequest(request);
    return request;
  }

  /**
   * navigates to the partner's urls of the specified urn
   *
   * @param urn the urn identifying the target urn
   * @return the invocation builder
   */
  public Invocation.Builder navigateToMyUrlsForUrn(final String urn) {
    final Invocation.Builder request = client.target(endpoint).path("urns/urn/{urn}/my-urls").resolveTemplate("urn", urn).queryParam("runas", runAs).request();
    authenticationStrategy.addAuthenticationToRequest(request);
    return request;
  }

  /**
   * navigates to a specific url of a specified urn
   *
   * @param urn        the urn identifying the target urn
   * @param targetUrl  the url to look up, sent Base64-encoded in the path
   * @return the invocation builder
   */
  public Invocation.Builder navigateToSingleUrl(final String urn, final String targetUrl) {
    // The URL is sent Base64-encoded so that its slashes and '?' don't split the path. getBytes()
    // uses the platform charset. For example, "a" becomes "YQ==". The URL-safe alphabet ('-' and
    // '_' for '+' and '/') is the one the API decodes, and keeps the value in one path segment.
    final String encodedUrl = Base64.getUrlEncoder().encodeToString(targetUrl.getBytes());
    // The path starts with '/' unlike the sibling methods, and the encoded URL is concatenated
    // into it, not templated.
    final Invocation.Builder request = client.target(endpoint).path("/urns/urn/{urn}/urls/base64/" + encodedUrl).resolveTemplate("urn", urn).queryParam("runas", runAs).request();
    authenticationStrategy.addAuthenticationToRequest(request);
    return request;
  }


  @Override
  public void close() {
    client.close();
  }
}
