package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.AuthenticationStrategy;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrlRequest;

import io.github.resilience4j.retry.Retry;
import io.github.resilience4j.retry.RetryConfig;
import io.github.resilience4j.retry.RetryRegistry;

import java.net.URI;
import java.time.Duration;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client for the urn-admin's REST API for URLs
 */
public class RESTUrlResource extends RESTResource {

  private static final Logger LOGGER = LoggerFactory.getLogger(RESTUrlResource.class);

  /**
   * The retry mechanism.
   */
  private Retry retryUrlCalls;

  /**
   * Creates an api client for URLs
   *
   * @param endpoint the HTTPS endpoint
   * @param strategy the Authstrategy strategy to use
   */
  public RESTUrlResource(final URI endpoint, final AuthenticationStrategy strategy) {
    super(endpoint, strategy);
  }

  /**
   * Creates an api client for URLs
   *
   * @param endpoint the HTTPS endpoint
   */
  public RESTUrlResource(final URI endpoint) {
    super(endpoint);
  }


  /**
   * returns the URL for the given id
   *
   * @param id    the id of the desired URL resource
   * @param runAs the user which user-id should be used (only possible for super-users)
   * @return the Response with REST API JSON serialization of the URL for the given id.
   */
  public Response getUrlById(final String id, final String runAs) {
    // No retry is applied here. A 5xx answer is returned to the caller unchanged.
    final Invocation.Builder request = navigateToSingleUrlById(id, runAs);
    return request.get();
  }


  /**
   * Updating a URL is not implemented.
   *
   * @param id                   the id of the URL
   * @param runAs                the user which user-id should be used (only possible for super-users)
   * @param restUpdateUrlRequest the URL remark
   * @return the not-implemented Response
   */
  public Response updateUrl(final String id, final String runAs, final RESTUpdateUrlRequest restUpdateUrlRequest) {
    return NotImplemented.httpPatchNotEasilyUsableFromJavaEE7();
  }


  /**
   * Deletes a URL
   *
   * @param id    the id of the URL to delete
   * @param runAs the user which user-id should be used (only possible for super-users)
   * @return the Response with the HTTP response message
   */
  public Response deleteUrl(final String id, final String runAs) {
    final Invocation.Builder request = navigateToSingleUrlById(id, runAs);
    return request.delete();
  }


  private Invocation.Builder navigateToSingleUrlById(final String id, final String runAs) {
    // The order matters: path, then id, then the optional runas parameter, then the request
    // builder. Authentication can only be attached to the builder, never to the target.
    WebTarget target = createClientAndTargetEndpointWithPath("urls");
    target = navigateToActualId(id, target);
    target = addRunAsParmIfPresent(target, runAs);
    final Invocation.Builder request = target.request();
    addAuthentication(request);
    return request;
  }


  /**
   * Sets up the retry mechanism that retries calls answered with a 5xx status.
   */
  void initRetryMechanism() {
    // Up to 4 calls in total (the first plus 3 retries), 15 s apart, so a request answered with
    // 5xx each time blocks for about 45 s before giving up. Only the statuses 500 to 504 are
    // retried; other 5xx codes and all 4xx codes are returned at once.
    RetryConfig configCheckReg = RetryConfig.<Response>custom()
            .maxAttempts(4)
            .waitDuration(Duration.ofMillis(15000))
            .retryOnResult(response -> response.getStatus() == 500
                    || response.getStatus() == 501
                    || response.getStatus() == 502
                    || response.getStatus() == 503
                    || response.getStatus() == 504)
            .failAfterMaxAttempts(true)
            .build();

    // A new registry and Retry are built on every call, and the result replaces the field. Event
    // listeners therefore never pile up on a shared instance.
    final RetryRegistry registryCheckReg = RetryRegistry.of(configCheckReg);
    retryUrlCalls = registryCheckReg.retry("urlRestApiRetryer", configCheckReg);

    Retry.EventPublisher publisherCheckReg = retryUrlCalls.getEventPublisher();
    // A retry is logged at error level so that each 5xx answer shows up even when a later attempt
    // succeeds.
    publisherCheckReg.onRetry(event -> LOGGER.error("Retry: " + event.toString()));
    publisherCheckReg.onError(event -> LOGGER.error("Error: " + event.toString()));
    publisherCheckReg.onSuccess(event -> LOGGER.debug(event.toString()));
  }
}
