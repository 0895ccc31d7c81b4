/*
 * Sends read-only requests to the namespaces routes of the endpoint held by RESTResource. Each
 * public method builds a WebTarget such as namespaces/name/{name}/urns and appends the non-empty
 * query parameters. It then passes the target to doGetWithRetry or, for the HEAD variant, to
 * doHeadWithRetry. Both helpers first rebuild retryNamespacesCalls through initRetryMechanism,
 * authenticate a single Invocation.Builder and replay it on every attempt. Statuses 500 to 504 are
 * closed and retried, with up to four attempts 15 seconds apart, and exhausted retries or thrown
 * errors become UrnRestApiNotAvailableException. Any other status is returned to the caller
 * unread.
 */
package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.AuthenticationStrategy;

import io.github.resilience4j.retry.Retry;
import io.github.resilience4j.retry.RetryConfig;
import io.github.resilience4j.retry.RetryRegistry;
import io.vavr.CheckedFunction0;

import java.net.URI;
import java.time.Duration;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RESTNamespaceResource extends RESTResource {
    private static final String NAMESPACES = "namespaces";
    private static final String NAMESPACES_NAME = "namespaces/name";
    private static final Logger LOGGER = LoggerFactory.getLogger(RESTNamespaceResource.class);
    /**
     * Holds the Retry built by the most recent initRetryMechanism call; every request method here
     * replaces it before use, so retry counts from one request are not reused by the next.
     */
    Retry retryNamespacesCalls;

    public RESTNamespaceResource(URI endpoint, AuthenticationStrategy authenticationStrategy) {
        super(endpoint, authenticationStrategy);
    }

    public RESTNamespaceResource(URI endpoint) {
        super(endpoint);
    }

    /**
     * Empty strings are left out of the query; null is not accepted, because
     * addQueryParamIfPresent calls isEmpty on each value.
     */
    public Response getNamespaces(String queryParam, String offsetParam, String countParam, String sortByParam,
                                  String sortOrderParam, String runAs) throws UrnRestApiNotAvailableException {
        WebTarget namespaces = createClientAndTargetEndpointWithPath(NAMESPACES);
        namespaces = addQueryParamsForListAllMethod(queryParam, offsetParam, countParam, sortByParam,
            sortOrderParam, runAs, namespaces);

        return doGetWithRetry(namespaces);
    }

    /**
     * Example: name "abc" with runAs "" gives <endpoint>/namespaces/name/abc with no query string.
     */
    public Response getNamespace(String name, String runAs) throws UrnRestApiNotAvailableException {
        WebTarget namePath = createClientAndTargetEndpointWithPath(NAMESPACES_NAME);
        WebTarget details = navigateToName(name, namePath);

        details = addRunAsParmIfPresent(details, runAs);

        return doGetWithRetry(details);
    }

    /**
     * navigateToNamespaceDetails already adds authentication, so doHeadWithRetry only replays the
     * builder; the HEAD response carries status and headers but no body.
     */
    public Response getNamespaceForHeadRequest(String name, String runAs) throws UrnRestApiNotAvailableException {
        Invocation.Builder request = navigateToNamespaceDetails(name, runAs);
        return doHeadWithRetry(request);
    }

    private Invocation.Builder navigateToNamespaceDetails(String name, String runAs) {
        WebTarget namePath = createClientAndTargetEndpointWithPath(NAMESPACES_NAME);
        WebTarget details = navigateToName(name, namePath);

        details = addRunAsParmIfPresent(details, runAs);

        Invocation.Builder request = details.request();
        addAuthentication(request);
        return request;
    }

    /**
     * Produces namespaces/name/{name}/urn-suggestion, with the list parameters, runas included,
     * appended after the path is complete.
     */
    public Response suggestURNForNamespaceByName(
        String name, String queryParam, String offsetParam, String countParam, String sortByParam, String sortOrderParam, String runAs)
        throws UrnRestApiNotAvailableException {
        WebTarget namePath = createClientAndTargetEndpointWithPath(NAMESPACES_NAME);
        WebTarget actualName = navigateToName(name, namePath);
        WebTarget suggestion = actualName.path("urn-suggestion");

        suggestion = addQueryParamsForListAllMethod(queryParam, offsetParam, countParam, sortByParam,
            sortOrderParam, runAs, suggestion);

        return doGetWithRetry(suggestion);
    }

    public Response getUrnsForNamespaceName(
        String name, String queryParam, String offsetParam, String countParam, String sortByParam, String sortOrderParam, String runAs)
        throws UrnRestApiNotAvailableException {
        WebTarget namePath = createClientAndTargetEndpointWithPath(NAMESPACES_NAME);
        WebTarget actualName = navigateToName(name, namePath);
        WebTarget urns = actualName.path("urns");
        urns = addQueryParamsForListAllMethod(queryParam, offsetParam, countParam, sortByParam, sortOrderParam,
            runAs, urns);

        return doGetWithRetry(urns);
    }

    /**
     * resolveTemplate encodes the name as a single path segment, so a slash inside the name does
     * not create an extra segment.
     */
    private WebTarget navigateToName(String name, WebTarget namePath) {
        return namePath.path("{name}").resolveTemplate("name", name);
    }


    /**
     * Only runas can be added here, because the suggestion route takes none of the list
     * parameters.
     */
    public Response suggestNamespace(String runAs) throws UrnRestApiNotAvailableException {
        WebTarget namePath = createClientAndTargetEndpointWithPath(NAMESPACES);
        WebTarget suggestion = namePath.path("suggestion");

        suggestion = addRunAsParmIfPresent(suggestion, runAs);

        return doGetWithRetry(suggestion);
    }

    private Response doGetWithRetry(WebTarget organisations)
        throws UrnRestApiNotAvailableException {

        // Rebuilding on every request attaches the event handlers below to a fresh Retry, so they
        // are not registered twice on one instance.
        initRetryMechanism();

        Response response;

        // The builder is created and authenticated once, and the retry lambda replays this same
        // builder on each attempt.
        final Invocation.Builder request = organisations.request();
        addAuthentication(request);

        final CheckedFunction0<Response>
            response2 = () -> request.get();

        CheckedFunction0<Response>
            retryingResponse = Retry.decorateCheckedSupplier(retryNamespacesCalls, response2);

        try {
            // This call blocks through up to three 15-second waits, so a server that keeps
            // answering 503 costs about 45 seconds plus four request times.
            response = retryingResponse.apply();
            LOGGER.debug("Response Status: {}", response.getStatus());
            return response;
        } catch (Throwable throwable) {
            LOGGER.error("Server Error UrnOrganisationClient");
            throw new UrnRestApiNotAvailableException("Error while accessing response. ", throwable);
        }

    }

    private Response doHeadWithRetry(Invocation.Builder request) throws UrnRestApiNotAvailableException {
        initRetryMechanism();

        Response response;

        CheckedFunction0<Response>
            retryingResponse = Retry.decorateCheckedSupplier(retryNamespacesCalls, () -> request.head());

        try {
            response = retryingResponse.apply();
            LOGGER.debug("Response Status: {}", response.getStatus());
            return response;
        } catch (Throwable throwable) {
            LOGGER.error("Server Error UrnOrganisationClient");
            throw new UrnRestApiNotAvailableException("Error while accessing response. ", throwable);
        }
    }

    /**
     * maxAttempts counts the first call, so 4 means one request plus three retries.
     * failAfterMaxAttempts(true) makes a fourth server error end in an exception instead of
     * returning that already closed response.
     */
    void initRetryMechanism() {
        // Custom RetryConfig:
        RetryConfig configCheckReg = RetryConfig.<Response>custom()
            .maxAttempts(4)
            .waitDuration(Duration.ofMillis(15 * 1000))
            .retryOnResult(
                response -> {
                    // Only 500 to 504 trigger a retry; for example, 505 or 507 is returned to the
                    // caller just like a 4xx status.
                    final boolean serverError = response.getStatus() == 500
                        || response.getStatus() == 501
                        || response.getStatus() == 502
                        || response.getStatus() == 503
                        || response.getStatus() == 504;
                    if (serverError) {
                        // A retried response is closed here to release its connection before the
                        // next attempt, because the caller never receives it.
                        response.close();
                    }
                    return serverError;
                })
            .failAfterMaxAttempts(true)
            .build();

        // Create a RetryRegistry with a custom global configuration
        RetryRegistry registryCheckReg = RetryRegistry.of(configCheckReg);

        // Get or create a Retry with the custom configuration
        retryNamespacesCalls = registryCheckReg.retry("naspRestApiRetryer", configCheckReg);

        Retry.EventPublisher publisherCheckReg = retryNamespacesCalls.getEventPublisher();

        // Retries and final errors are logged at error level, while successes are logged only at
        // debug.
        publisherCheckReg.onRetry(event -> LOGGER.error("Retry: " + event.toString()));
        publisherCheckReg.onError(event -> LOGGER.error("Error: " + event.toString()));
        publisherCheckReg.onSuccess(event -> LOGGER.debug(event.toString()));
    }
}
