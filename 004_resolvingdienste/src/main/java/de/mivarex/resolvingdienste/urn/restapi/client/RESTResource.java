/*
 * Base for the resource classes: it keeps the endpoint URI and an AuthenticationStrategy, lazily
 * creates one JAX-RS Client per instance and provides helpers that append path segments and
 * optional query parameters to WebTargets. Subclasses start each request at
 * createClientAndTargetEndpointWithPath, add their parameters, then call addAuthentication on the
 * request builder before sending.
 */
package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.AuthenticationStrategy;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.NoAuthenticationStrategy;

import java.net.URI;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;

public class RESTResource {
    protected final URI endpoint;
    private final AuthenticationStrategy authenticationStrategy;
    private Client client;

    protected RESTResource(URI endpoint) {
        // Without a strategy argument, requests go out through NoAuthenticationStrategy.
        this(endpoint, new NoAuthenticationStrategy());
    }

    protected RESTResource(URI endpoint, AuthenticationStrategy authenticationStrategy) {
        this.endpoint = endpoint;
        this.authenticationStrategy = authenticationStrategy;
    }

    /**
     * Parameters are appended in a fixed order: q, offset, count, sortby, sortorder, then runas.
     * For example, offset "0" and sortorder "asc" give ?offset=0&sortorder=asc.
     */
    protected WebTarget addQueryParamsForListAllMethod(final String queryParam, final String offsetParam,
                                                       final String countParam, final String sortByParam,
                                                       final String sortOrderParam, final String runAs,
                                                       final WebTarget target) {
        WebTarget result = target;

        result = addQueryParamIfPresent(result, "q", queryParam);
        result = addQueryParamIfPresent(result, "offset", offsetParam);
        result = addQueryParamIfPresent(result, "count", countParam);
        result = addQueryParamIfPresent(result, "sortby", sortByParam);
        result = addQueryParamIfPresent(result, "sortorder", sortOrderParam);
        result = addQueryParamIfPresent(result, "runas", runAs);
        return result;
    }

    protected WebTarget addRunAsParmIfPresent(WebTarget target, String runAs) {
        return addQueryParamIfPresent(target, "runas", runAs);
    }

    protected WebTarget addQueryParamIfPresent(WebTarget target, String paramKey, String paramValue) {
        // An empty string means the parameter is left out, and a null key or value throws
        // NullPointerException from isEmpty, so callers pass "" for an absent parameter.
        if (!paramKey.isEmpty() && !paramValue.isEmpty()) {
            return target.queryParam(paramKey, paramValue);
        }
        return target;
    }

    protected WebTarget createClientAndTargetEndpoint() {
        // Creates the Client, with freshly loaded certificates, on first use and reuses it for every
        // later target of this resource.
        return getClient().target(endpoint);
    }

    /**
     * The method is synchronized so that threads making the first request on one instance cannot
     * both call the factory; if the factory throws, client stays null and the next call tries
     * again.
     */
    private synchronized Client getClient() {
        if (client == null) {
            client = JaxClientFactory.createClientWithPemCertificate();
        }
        return client;
    }

    protected void addAuthentication(Invocation.Builder builder) {
        authenticationStrategy.addAuthenticationToRequest(builder);
    }

    protected WebTarget createClientAndTargetEndpointWithPath(String path) {
        return createClientAndTargetEndpoint().path(path);
    }

    /**
     * Appends the literal segment id and then the id itself, so organisations with "42" gives
     * organisations/id/42; path() keeps slashes inside the id as separators.
     */
    protected WebTarget navigateToActualId(String id, WebTarget currenPath) {
        return currenPath.path("id").path(id);
    }

    protected AuthenticationStrategy getAuthenticationStrategy() {
        return authenticationStrategy;
    }
}
