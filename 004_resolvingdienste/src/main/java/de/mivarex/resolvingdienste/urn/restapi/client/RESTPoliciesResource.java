/*
 * Reads URN naming policies and URL policies from policies/urn-naming and policies/url under the
 * endpoint held by RESTResource. The two list methods go through doGetWithRetry, which rebuilds
 * retryPoliciesCalls and retries statuses 500 to 504, making up to four attempts 15 seconds apart.
 * Exhausted retries or thrown errors become UrnRestApiNotAvailableException. The two by-id lookups
 * append id/<id> and send one GET directly, so they are neither retried nor wrapped.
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

public class RESTPoliciesResource extends RESTResource {

    private static final Logger LOGGER = LoggerFactory.getLogger(RESTPoliciesResource.class);
    private static final String POLICIES = "policies";

    /**
     * Rebuilt by initRetryMechanism before each retried GET, so it carries no state from an
     * earlier request.
     */
    private Retry retryPoliciesCalls;

    public RESTPoliciesResource(URI endpoint) {
        super(endpoint);
    }

    public RESTPoliciesResource(URI endpoint, AuthenticationStrategy authenticationStrategy) {
        super(endpoint, authenticationStrategy);
    }

    public Response getValidationPolicies(String runAs) throws UrnRestApiNotAvailableException {
        WebTarget validation = navigateToValidationPolicies();
        validation = addRunAsParmIfPresent(validation, runAs);

        return doGetWithRetry(validation);
    }

    /**
     * Both validation methods start here, so the list and the by-id lookup share the
     * policies/urn-naming prefix.
     */
    private WebTarget navigateToValidationPolicies() {
        return createClientAndTargetEndpointWithPath(POLICIES).path("urn-naming");
    }


    /**
     * Example: id "7" gives policies/urn-naming/id/7; because this GET is sent without retry, a
     * 503 comes back to the caller unchanged.
     */
    public Response getValidationPolicyById(String id, String runAs) {
        WebTarget validation = navigateToValidationPolicies();
        WebTarget actualId = navigateToActualId(id, validation);
        actualId = addRunAsParmIfPresent(actualId, runAs);

        Invocation.Builder request = actualId.request();
        addAuthentication(request);
        return request.get();
    }


    public Response getUrlPolicies(String runAs) throws UrnRestApiNotAvailableException {
        WebTarget url = navigateToUrlPolicies();
        url = addRunAsParmIfPresent(url, runAs);

        return doGetWithRetry(url);
    }

    private WebTarget navigateToUrlPolicies() {
        return createClientAndTargetEndpointWithPath(POLICIES).path("url");
    }


    /**
     * This mirrors getValidationPolicyById under policies/url and likewise sends a single request,
     * with no retry and no wrapping of exceptions.
     */
    public Response getUrlPolicyById(String id, String runAs) {
        WebTarget url = navigateToUrlPolicies();
        WebTarget actualId = navigateToActualId(id, url);
        actualId = addRunAsParmIfPresent(actualId, runAs);

        Invocation.Builder request = actualId.request();
        addAuthentication(request);
        return request.get();
    }

    private Response doGetWithRetry(WebTarget organisations) throws UrnRestApiNotAvailableException {
        initRetryMechanism();

        Response response;

        // The builder is authenticated once before the retry wrapper is built, so every attempt
        // sends the same headers.
        final Invocation.Builder request = organisations.request();
        addAuthentication(request);

        final CheckedFunction0<Response>
            response2 = () -> request.get();

        CheckedFunction0<Response>
            retryingResponse = Retry.decorateCheckedSupplier(retryPoliciesCalls, response2);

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
     * One initial call plus three retries, separated by 15-second waits, gives a worst case of
     * about 45 seconds of waiting.
     */
    void initRetryMechanism() {
        // Custom RetryConfig:
        RetryConfig configCheckReg = RetryConfig.<Response>custom()
            .maxAttempts(4)
            .waitDuration(Duration.ofMillis(15 * 1000))
            .retryOnResult(
                response -> {
                    // Only statuses 500 to 504 are retried; any other status, including 505, is
                    // handed back on the first attempt.
                    final boolean serverError = response.getStatus() == 500
                        || response.getStatus() == 501
                        || response.getStatus() == 502
                        || response.getStatus() == 503
                        || response.getStatus() == 504;
                    if (serverError) {
                        // The response is closed before it is discarded so that its connection is
                        // released ahead of the next attempt.
                        response.close();
                    }
                    return serverError;
                })
            .failAfterMaxAttempts(true)
            .build();

        // Create a RetryRegistry with a custom global configuration
        RetryRegistry registryCheckReg = RetryRegistry.of(configCheckReg);

        // Get or create a Retry with the custom configuration
        retryPoliciesCalls = registryCheckReg.retry("policiesRestApiRetryer", configCheckReg);

        Retry.EventPublisher publisherCheckReg = retryPoliciesCalls.getEventPublisher();

        publisherCheckReg.onRetry(event -> LOGGER.error("Retry: " + event.toString()));
        publisherCheckReg.onError(event -> LOGGER.error("Error: " + event.toString()));
        publisherCheckReg.onSuccess(event -> LOGGER.debug(event.toString()));
    }

}
