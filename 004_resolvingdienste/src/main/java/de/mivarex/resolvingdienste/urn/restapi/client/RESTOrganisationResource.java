/*
 * Reads organisation data from the organisations routes of the endpoint held by RESTResource.
 * Public methods build paths such as organisations/id/{id}/contacts/id/<contactId> from the shared
 * navigation helpers and attach any non-empty runas or list parameters. They then send a GET
 * through doGetWithRetry, which rebuilds retryOrgaCalls, authenticates one Invocation.Builder and
 * replays it while the status is 500 or above. It makes up to four attempts, 15 seconds apart.
 * getNamespacesForOrganisationId is the one method that sends its GET directly, with no retry and
 * no wrapping of errors.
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

public class RESTOrganisationResource extends RESTResource {
    private static final Logger LOGGER = LoggerFactory.getLogger(RESTOrganisationResource.class);
    private static final String ORGANISATIONS = "organisations";

    /**
     * Replaced by initRetryMechanism at the start of every doGetWithRetry call.
     */
    private Retry retryOrgaCalls;

    public RESTOrganisationResource(URI endpointURI) {
        super(endpointURI);
    }

    public RESTOrganisationResource(URI endpointURI, AuthenticationStrategy authenticationStrategy) {
        super(endpointURI, authenticationStrategy);
    }


    /**
     * Each empty argument is skipped, but null ones are not accepted; for example, count "10" and
     * runAs "x" give organisations?count=10&runas=x.
     */
    public Response getOrganisations(final String queryParam,
                                     final String offsetParam,
                                     final String countParam,
                                     final String sortByParam,
                                     final String sortOrderParam,
                                     final String runAs)
        throws UrnRestApiNotAvailableException {
        WebTarget organisations = navigateToOrganisations();

        organisations = addQueryParamsForListAllMethod(queryParam, offsetParam, countParam, sortByParam,
            sortOrderParam, runAs, organisations);

        return doGetWithRetry(organisations);
    }

    /**
     * navigateToActualId appends the id with path() rather than a template, giving
     * organisations/id/<id>, and any slash inside the id becomes a segment separator.
     */
    public Response getOrganisationById(String id, String runAs) throws UrnRestApiNotAvailableException {
        WebTarget organisations = createClientAndTargetEndpointWithPath(ORGANISATIONS);
        WebTarget actualId = navigateToActualId(id, organisations);
        actualId = addRunAsParmIfPresent(actualId, runAs);

        return doGetWithRetry(actualId);
    }

    /**
     * The login goes through the {login} template, so it is encoded as one segment, giving
     * organisations/login/<login>.
     */
    public Response getOrganisationByLogin(String login, String runAs) throws UrnRestApiNotAvailableException {
        WebTarget organisations = createClientAndTargetEndpointWithPath(ORGANISATIONS);
        WebTarget loginPath = organisations.path("login");
        WebTarget actualLogin = loginPath.path("{login}").resolveTemplate("login", login);
        actualLogin = addRunAsParmIfPresent(actualLogin, runAs);

        return doGetWithRetry(actualLogin);
    }

    private WebTarget navigateToOrganisations() {
        return createClientAndTargetEndpointWithPath(ORGANISATIONS);
    }


    /**
     * This method is sent once without doGetWithRetry, so a 5xx status is returned as is and
     * client exceptions propagate unwrapped; it declares no checked exception.
     */
    public Response getNamespacesForOrganisationId(String id, String runAs) {
        WebTarget organisations = createClientAndTargetEndpointWithPath(ORGANISATIONS);
        WebTarget idPath = organisations.path("id");
        WebTarget actualId = navgiateToId(id, idPath);
        WebTarget namespacePath = actualId.path("namespaces");
        namespacePath = addRunAsParmIfPresent(namespacePath, runAs);

        Invocation.Builder request = namespacePath.request();
        addAuthentication(request);
        return request.get();
    }

    /**
     * Unlike navigateToActualId, the template encodes the whole id, slashes included, as a single
     * segment.
     */
    private WebTarget navgiateToId(String id, WebTarget idPath) {
        return idPath.path("{id}").resolveTemplate("id", id);
    }


    public Response getContactsById(String id, String runAs)
        throws UrnRestApiNotAvailableException {
        WebTarget organisations = createClientAndTargetEndpointWithPath(ORGANISATIONS);
        WebTarget idPath = organisations.path("id");
        WebTarget actualId = navgiateToId(id, idPath);

        // The contacts segment must be added before runas, because query parameters only travel
        // with targets derived after them.
        WebTarget contactsPath = navigateToContactsAndAddRunAs(runAs, actualId);

        return doGetWithRetry(contactsPath);
    }

    private WebTarget navigateToContactsAndAddRunAs(String runAs, WebTarget actualId) {
        WebTarget contactsPath = navigateToContacts(actualId);
        return addRunAsParmIfPresent(contactsPath, runAs);
    }

    private WebTarget navigateToContacts(WebTarget path) {
        return path.path("contacts");
    }

    /**
     * Combines both id styles: the organisation id goes through the template and the contact id
     * through navigateToActualId, giving organisations/id/<id>/contacts/id/<contactId>.
     */
    public Response getContactByOrganisationIdAndId(
        String id, String contactId, String runAs)
        throws UrnRestApiNotAvailableException {
        WebTarget organisations = createClientAndTargetEndpointWithPath(ORGANISATIONS);
        WebTarget organisationIdPath = organisations.path("id");
        WebTarget actualOrganisationId = navgiateToId(id, organisationIdPath);
        WebTarget contactsPath = navigateToContacts(actualOrganisationId);
        WebTarget actualContactId = navigateToActualId(contactId, contactsPath);

        actualContactId = addRunAsParmIfPresent(actualContactId, runAs);

        return doGetWithRetry(actualContactId);
    }

    /**
     * This follows the same flow as the other resources: it rebuilds the Retry, authenticates one
     * builder and wraps anything thrown in UrnRestApiNotAvailableException.
     */
    private Response doGetWithRetry(WebTarget organisations) throws UrnRestApiNotAvailableException {
        initRetryMechanism();

        Response response;

        final Invocation.Builder request = organisations.request();
        addAuthentication(request);

        final CheckedFunction0<Response>
            response2 = () -> request.get();

        CheckedFunction0<Response>
            retryingResponse = Retry.decorateCheckedSupplier(retryOrgaCalls, response2);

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
     * This allows four attempts in total with 15 seconds between them, and a server error on the
     * fourth ends in an exception rather than a response.
     */
    void initRetryMechanism() {
// Custom RetryConfig:
        RetryConfig configCheckReg = RetryConfig.<Response>custom()
            .maxAttempts(4)
            .waitDuration(Duration.ofMillis(15 * 1000))
            .retryOnResult(
                response -> {
                    // Unlike the namespace and policies resources, every status from 500 upward is
                    // retried, so 505 is retried here, while 499 is passed straight back.
                    final boolean serverError = response.getStatus() >= 500; // as long as status is 500 or higher, retry
                    if (serverError) {
                        // The discarded response is closed before the next attempt, including
                        // after the last attempt, whose failure then arrives as an exception.
                        response.close();
                    }
                    return serverError;
                })
            .failAfterMaxAttempts(true)
            .build();

// Create a RetryRegistry with a custom global configuration
        RetryRegistry registryCheckReg = RetryRegistry.of(configCheckReg);

// Get or create a Retry with the custom configuration
        retryOrgaCalls = registryCheckReg.retry("orgaRestApiRetryer", configCheckReg);

        Retry.EventPublisher
            publisherCheckReg = retryOrgaCalls.getEventPublisher();

        publisherCheckReg.onRetry(event -> LOGGER.error("Retry: " + event.toString()));
        publisherCheckReg.onError(event -> LOGGER.error("Error: " + event.toString()));
        publisherCheckReg.onSuccess(event -> LOGGER.debug(event.toString()));
    }
}
