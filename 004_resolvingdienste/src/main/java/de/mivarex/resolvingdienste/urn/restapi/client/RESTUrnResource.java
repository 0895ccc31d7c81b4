package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.AuthenticationStrategy;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;

import io.github.resilience4j.retry.Retry;
import io.github.resilience4j.retry.RetryConfig;
import io.github.resilience4j.retry.RetryRegistry;
import io.vavr.CheckedFunction0;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import javax.json.Json;
import javax.json.JsonObject;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client for the urn-admin's REST API for URNs
 */
@SuppressWarnings("resource")
public class RESTUrnResource extends RESTResource {

  private static final Logger LOGGER = LoggerFactory.getLogger(RESTUrnResource.class);

  /**
   * The retry mechanism.
   */
  private Retry retryUrnCalls;

  /**
   * Creates an api client for URNs
   *
   * @param endpoint the HTTPS endpoint
   */
  public RESTUrnResource(final URI endpoint) {
    super(endpoint);
  }


  /**
   * Creates an api client for URNs
   *
   * @param endpoint       the HTTPS endpoint
   * @param authentication the authentication strategy to use
   */
  public RESTUrnResource(final URI endpoint, final AuthenticationStrategy authentication) {
    super(endpoint, authentication);
  }


  /**
   * Retrieves a list of URNs that match the supplied query params
   *
   * @param queryParam     The query param to select when listing all entries.
   * @param offsetParam    The integer offset in the result list to start from.
   * @param countParam     The fetchsize value e.g. number of maximum results in
   *                       the list.
   * @param sortByParam    The order this list should be sorted by when
   *                       listing all entries.
   * @param sortOrderParam the sort order: asc or desc.
   * @return A Response object containing the HTTP result with the list of URNs
   * @throws UrnRestApiNotAvailableException the urn rest api not available exception
   */
  public Response getUrns(final String queryParam, final String offsetParam, final String countParam,
                          final String sortByParam, final String sortOrderParam, final String runAs)
          throws UrnRestApiNotAvailableException {
    WebTarget urns = navigateToUrns();
    urns = addQueryParamsForListAllMethod(queryParam, offsetParam, countParam, sortByParam,
            sortOrderParam, runAs, urns);
    return doGetWithRetry(urns);
  }


  private WebTarget navigateToUrns() {
    return createClientAndTargetEndpointWithPath("urns");
  }

  /**
   * Creates a new URN.
   *
   * @param runAs             the user which user-id should be used (only
   *                                    possible for super-users)
   * @param createUrnRequest   the request body with the new URN's properties
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException when the api cannot be found
   */
  public RestCallResponse createUrn(final String runAs, final RESTCreateUrnRequest createUrnRequest) throws UrnRestApiNotAvailableException {
    // Outcome rules: if the retry runs out or the server can't be reached,
    // UrnRestApiNotAvailableException is thrown. If any other failure happens after a response
    // exists, its status and, if still readable, its body are kept. If there is no response at
    // all, status 0 is used.
    RestCallResponse restResponse = null;
    Response httpResponse = null;
    try (UrnClient client = new UrnClient(endpoint, runAs, getAuthenticationStrategy())) {
      final Invocation.Builder builder = client.navigateToUrnRoot();
      httpResponse = doCreateUrnPostWithRetry(createUrnRequest, builder);
      restResponse = new RestCallResponse(httpResponse.getStatus());
      // The body is read inside try-with-resources because closing the UrnClient closes the JAX-RS
      // client that owns this response.
      restResponse.setHttpBody(httpResponse.readEntity(String.class));
    } catch (UrnRestApiNotAvailableException ue) {
      LOGGER.error("Server Error UrnRestClient");
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", ue);
    } catch (Exception e1) {
      LOGGER.error("Error during executing PATCH method :\n", e1);
      if (httpResponse != null) {
        restResponse = new RestCallResponse(httpResponse.getStatus());
        restResponse.setHttpBody(readBodyIfPossible(httpResponse));
      } else {
        // Status 0 marks "no HTTP response at all", which no real HTTP status can be.
        restResponse = new RestCallResponse(0);
      }
      restResponse.setErrorMessage(e1.getMessage());
      restResponse.setException(e1);
    }

    return restResponse;
  }

  /**
   * Replaces all URLs that point to the given system.
   *
   * @param urn                   The urn to be valid for URLs of given system
   * @param runAs                 the user which user-id should be used (only
   *                                    possible for super-users)
   * @param replaceUrlRequests the objects that shall replace URLs
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException if the urn-admin REST API cannot be reached
   */
  public RestCallResponse replaceAllUrlsOfPartner(final String urn, final String runAs,
                                                  final List<RESTReplaceUrlRequest> replaceUrlRequests)
          throws UrnRestApiNotAvailableException {
    RestCallResponse restResponse = null;
    Response httpResponse = null;
    try (UrnClient client = new UrnClient(endpoint, runAs, getAuthenticationStrategy())) {
      // Unlike the other calls, this PATCH goes to the my-urls subresource, so only the calling
      // partner's URLs are replaced.
      final Invocation.Builder request = client.navigateToMyUrlsForUrn(urn);
      LOGGER.debug("Sending PATCH command to: " + endpoint + " as user: " + runAs);
      httpResponse = doPatchUrlWithRetry(replaceUrlRequests, request);
      restResponse = new RestCallResponse(httpResponse.getStatus());
      restResponse.setHttpBody(httpResponse.readEntity(String.class));
    } catch (UrnRestApiNotAvailableException ue) {
      LOGGER.error("Server Error UrnRestClient");
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", ue);
    } catch (Exception e1) {
      LOGGER.error("Error during executing PATCH method :\n", e1);
      if (httpResponse != null) {
        restResponse = new RestCallResponse(httpResponse.getStatus());
        restResponse.setHttpBody(readBodyIfPossible(httpResponse));
      } else {
        restResponse = new RestCallResponse(0);
      }
      restResponse.setErrorMessage(e1.getMessage());
      restResponse.setException(e1);
    }

    return restResponse;
  }

  /**
   * Retrieves a URN's properties
   *
   * @param urnId The URN to look up
   * @param runAs                 the user which user-id should be used (only
   *                                    possible for super-users)
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException the urn rest api not available exception
   */
  public Response getUrn(final String urnId, final String runAs) throws UrnRestApiNotAvailableException {
    final WebTarget actualurn = navigateToSingleUrn(urnId, runAs);
    return doGetWithRetry(actualurn);
  }

  /**
   * Retrieves a URN's properties for Head request.
   *
   * @param urn the urn to work on.
   * @return A Response object containing the HTTP result
   */
  public Response getUrnForHeadRequest(final String urn) {
    // An empty runas means no runas parameter is added. Despite the name, this request is a GET,
    // it is sent without authentication and without retry.
    final WebTarget actualUrn = navigateToSingleUrn(urn, "");
    final Invocation.Builder request = actualUrn.request();
    final Response response = request.get();
    LOGGER.debug("getUrnForHeadRequest Response Status: {}", response.getStatus());
    return response;
  }

  private WebTarget navigateToSingleUrn(final String urnId, final String runas) {
    WebTarget urnPath = navgiateToUrnsForUrn();

    // The URN goes into the path through a template, so the client encodes its characters. A plain
    // concatenation would not do this.
    WebTarget actualurn = urnPath.path("{urnId}").resolveTemplate("urnId", urnId);
    actualurn = addRunAsParmIfPresent(actualurn, runas);
    return actualurn;
  }


  /**
   * Updates an URN's properties
   *
   * @param urn                  the urn to be updated
   * @param runAs                the user which user-id should be used (only
   *                                   possible for super-users)
   * @param restUpdateUrnRequest the request body with the URN's new properties
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException if the urn-admin REST API
   *                                               cannot be reached
   */
  public RestCallResponse updateUrn(final String urn, final String runAs, final RESTUpdateUrnRequest restUpdateUrnRequest)
          throws UrnRestApiNotAvailableException {
    RestCallResponse restResponse = null;
    Response httpResponse = null;
    try (UrnClient client = new UrnClient(endpoint, runAs, getAuthenticationStrategy())) {
      httpResponse = doUrnPatchWithRetry(urn, restUpdateUrnRequest, client);
      restResponse = new RestCallResponse(httpResponse.getStatus());
      restResponse.setHttpBody(httpResponse.readEntity(String.class));
    } catch (UrnRestApiNotAvailableException ue) {
      LOGGER.error("Server Error UrnRestClient");
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", ue);
    } catch (Exception e1) {
      LOGGER.error("Error during executing PATCH method :\n", e1);
      if (httpResponse != null) {
        restResponse = new RestCallResponse(httpResponse.getStatus());
        restResponse.setHttpBody(readBodyIfPossible(httpResponse));
      } else {
        restResponse = new RestCallResponse(0);
      }
      restResponse.setErrorMessage(e1.getMessage());
      restResponse.setException(e1);
    }
    return restResponse;
  }

  /**
   * Retrieves the list of URLs for a URN
   *
   * @param urn The URN to look up
   * @param runAs                 the user which user-id should be used (only
   *                                    possible for super-users)
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException the urn rest api not available exception
   */
  public Response getUrlsForUrnId(final String urn, final String runAs) throws UrnRestApiNotAvailableException {
    final WebTarget urls = navigateToUrlsForUrn(urn, runAs);
    return doGetWithRetry(urls);
  }

  /**
   * Creates a new URL for a specific URN.
   *
   * @param urn the URN reference in the format urn:nbn:de:...
   * @param runAs                 the user which user-id should be used (only
   *                                    possible for super-users)
   * @param createUrlRequest   the request body with the new URL's properties
   * @return A Response object containing the HTTP result
   * @throws UrnRestApiNotAvailableException when the api cannot be found
   */
  public RestCallResponse createUrl(final String urn, final String runAs, final RESTCreateUrlRequest createUrlRequest)
          throws UrnRestApiNotAvailableException {
    RestCallResponse restResponse = null;
    Response httpResponse = null;
    try (UrnClient client = new UrnClient(endpoint, runAs, getAuthenticationStrategy())) {
      // This request is built through RESTResource's client and auth, not through the UrnClient
      // opened above. The UrnClient here only bounds the scope.
      final WebTarget urls = navigateToUrlsForUrn(urn, runAs);
      final Invocation.Builder request = urls.request();
      addAuthentication(request);
      httpResponse = doCreateUrlPostWithRetry(createUrlRequest, request);
      restResponse = new RestCallResponse(httpResponse.getStatus());
      restResponse.setHttpBody(httpResponse.readEntity(String.class));
    } catch (UrnRestApiNotAvailableException ue) {
      LOGGER.error("Server Error UrnRestClient");
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", ue);
    } catch (Exception e1) {
      LOGGER.error("Error during executing PATCH method :\n", e1);
      if (httpResponse != null) {
        restResponse = new RestCallResponse(httpResponse.getStatus());
        restResponse.setHttpBody(readBodyIfPossible(httpResponse));
      } else {
        restResponse = new RestCallResponse(0);
      }
      restResponse.setErrorMessage(e1.getMessage());
      restResponse.setException(e1);
    }
    return restResponse;
  }

  private WebTarget navigateToUrlsForUrn(final String urn, final String runas) {
    WebTarget urnPath = navgiateToUrnsForUrn();
    WebTarget actualurn = urnPath.path("{urn}").resolveTemplate("urn", urn);
    WebTarget urls = actualurn.path("urls");
    urls = addRunAsParmIfPresent(urls, runas);
    return urls;
  }

  /**
   * Shared prefix "urns/urn" used by both the single-URN path and the URLs-of-URN path.
   */
  private WebTarget navgiateToUrnsForUrn() {
    return createClientAndTargetEndpointWithPath("urns/urn");
  }

  /**
   * Looks up a URL of a URN by its raw url string.
   *
   * @param urn the urn string e.g. "urn:nbn:de:..."
   * @param url the url to get
   * @param runAs                  the user which user-id should be used (only
   *                                     possible for super-users)
   * @return A Response object containing the HTTP result
   */
  public Response getUrlOfUrn(final String urn, final String url, final String runAs) {
    Response response = null;
    // Every failure, including a connection error, is only logged and gives null. Callers must
    // check for null.
    try (UrnClient client = new UrnClient(endpoint, runAs, getAuthenticationStrategy())) {
      final Invocation.Builder request = client.navigateToSingleUrl(urn, url);
      response = request.get();
      response.bufferEntity();
    } catch (Exception e1) {
      LOGGER.error("Error during executing GET method :\n", e1);
    }
    return response;
  }


  /**
   * Updating a URL is not implemented.
   *
   * @param id                   the id of the URL to be updated
   * @param runAs                the user which user-id should be used (only
   *                                   possible for super-users)
   * @param restUpdateUrlRequest the request body with the update's properties
   * @return the not-implemented Response
   */
  public Response updateUrl(final String id, final String runAs, final RESTUpdateUrlRequest restUpdateUrlRequest) {
    return NotImplemented.httpPatchNotEasilyUsableFromJavaEE7();
  }

  private static String readBodyIfPossible(final Response httpResponse) {
    try {
      return httpResponse.readEntity(String.class);
    } catch (RuntimeException e) {
      LOGGER.debug("Response body could not be read.", e);
      return null;
    }
  }

  private Response doGetWithRetry(WebTarget urns) throws UrnRestApiNotAvailableException {
    initRetryMechanism();
    Response response = null;

    // The supplier builds a new request on each attempt, so every retry sends a new GET.
    CheckedFunction0<Response> retryingResponse =
            Retry.decorateCheckedSupplier(retryUrnCalls, () -> urns.request().get());

    try {
      response = retryingResponse.apply();
      LOGGER.info("Response in CheckedFunction is: {}", response.getStatus());
    } catch (Throwable re) {
      LOGGER.error("Error while Get-Request.", re);
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", re);
    }

    return response;
  }

  private Response doCreateUrnPostWithRetry(RESTCreateUrnRequest createUrnRequest, Invocation.Builder builder) throws UrnRestApiNotAvailableException {
    initRetryMechanism();

    Response response = null;
    CheckedFunction0<Response> retryingResponse =
            Retry.decorateCheckedSupplier(retryUrnCalls, () -> builder.post(Entity.json(
                    createUrnRequest)));
    try {
      response = retryingResponse.apply();
      LOGGER.debug("RetryingResponse Status: {}", response.getStatus());
    } catch (Throwable re) {
      LOGGER.error("Error while POST-Request.", re);
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", re);
    }

    return response;
  }

  private Response doCreateUrlPostWithRetry(RESTCreateUrlRequest createUrlRequest, Invocation.Builder builder) throws UrnRestApiNotAvailableException {
    initRetryMechanism();
    Response response = null;
    CheckedFunction0<Response> retryingResponse = Retry.decorateCheckedSupplier(retryUrnCalls, () -> builder.post(Entity.json(createUrlRequest)));

    try {
      response = retryingResponse.apply();
      LOGGER.debug("RetryingResponse Status: {}", response.getStatus());
    } catch (Throwable re) {
      LOGGER.error("Error while POST-Request.", re);
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", re);
    }

    return response;
  }

  private Response doPatchUrlWithRetry(List<RESTReplaceUrlRequest> replaceUrlRequests, Invocation.Builder request) throws UrnRestApiNotAvailableException {
    initRetryMechanism();
    Response response = null;

    LOGGER.debug("Sending PATCH command to: " + request.toString());

    CheckedFunction0<Response> retryingResponse =
            Retry.decorateCheckedSupplier(retryUrnCalls, () -> request.method("PATCH", Entity.json(replaceUrlRequests)));

    try {
      response = retryingResponse.apply();
      LOGGER.info("RetryingResponse Status: {}", response.getStatus());
    } catch (Throwable throwable) {
      LOGGER.error("Error while PATCH-Request.", throwable);
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", throwable);
    }

    return response;
  }

  private Response doUrnPatchWithRetry(String urn, RESTUpdateUrnRequest restUpdateUrnRequest, UrnClient client) throws UrnRestApiNotAvailableException {
    initRetryMechanism();
    Response response = null;

    final Invocation.Builder request = client.navigateToUrn(urn);
    LOGGER.debug("Sending PATCH command to: " + request.toString());

    String successor;
    // A requested deletion is sent as the literal text "null" appended to the path, not as a JSON
    // null. Otherwise the successor URI becomes ASCII, for example endpoint + "urns/urn/" +
    // "urn:nbn:de:x".
    if (restUpdateUrnRequest.getSuccessor().deletionRequested()) {
      successor = "null";
    } else {
      successor = ((URI) restUpdateUrnRequest.getSuccessor().get()).toASCIIString();
    }
    final JsonObject json = Json.createObjectBuilder()
            .add("successor", client.endpoint + "urns/urn/" + successor)
            .build();
    LOGGER.debug(json.toString());

    CheckedFunction0<Response> retryingResponse =
            Retry.decorateCheckedSupplier(retryUrnCalls, () -> request.method("PATCH", Entity.json(json.toString())));

    try {
      response = retryingResponse.apply();
      LOGGER.info("RetryingResponse Status: {}", response.getStatus());
    } catch (Throwable throwable) {
      LOGGER.error("Error while PATCH-Request.", throwable);
      throw new UrnRestApiNotAvailableException("Error while accessing response. ", throwable);
    }
    return response;
  }

  /**
   * Sets up the retry mechanism that retries calls answered with a 5xx status.
   */
  void initRetryMechanism() {
    // Up to 4 calls in total with 15 s waits between them, so a caller can block for about 45 s.
    // Because failAfterMaxAttempts is set, a result that is still 500 to 504 after the last
    // attempt is turned into an exception. The doXWithRetry methods then wrap it in
    // UrnRestApiNotAvailableException instead of returning the response.
    RetryConfig configCheckReg = RetryConfig.<Response>custom()
            .maxAttempts(4)
            .waitDuration(Duration.ofMillis(15000))
            .retryOnResult(response -> {
              final boolean serverError = response.getStatus() == 500
                      || response.getStatus() == 501
                      || response.getStatus() == 502
                      || response.getStatus() == 503
                      || response.getStatus() == 504;
              if (serverError) {
                response.close();
              }
              return serverError;
            })
            .failAfterMaxAttempts(true)
            .build();

    // The Retry is rebuilt on every call and overwrites the field. Calls on the same instance from
    // several threads can swap the field between init and use.
    final RetryRegistry registryCheckReg = RetryRegistry.of(configCheckReg);
    retryUrnCalls = registryCheckReg.retry("urnRestApiRetryer", configCheckReg);

    Retry.EventPublisher publisherCheckReg = retryUrnCalls.getEventPublisher();
    publisherCheckReg.onRetry(event -> LOGGER.error("Retry: " + event.toString()));
    publisherCheckReg.onError(event -> LOGGER.error("Error: " + event.toString()));
    publisherCheckReg.onSuccess(event -> LOGGER.debug(event.toString()));
  }
}
