/*
 * Fetches URL policies and URN naming policies from a REST endpoint and wraps them in
 * UrnRestResultPoliciesObject. The one-argument constructor stores the endpoint string and calls
 * init, which parses it into a URI. The no-argument constructor leaves that parsing to a later
 * init call. Each getter builds a new RESTPoliciesResource on that URI and sends its request with
 * an empty string argument. On status 200 it copies the returned items into a list and records the
 * status and total count; otherwise it reads an ErrorResponse and marks the result as failed, and
 * the response is closed before the result is returned.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTPoliciesResource;
import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultPoliciesObject;
import de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnPoliciesRepository;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrlPolicy;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrnNamingPolicy;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link UrnPoliciesRepository}. Provides far interface of
 * the URN policies.
 * 
 *
 */
@ApplicationScoped
public class UrnPoliciesRestClient implements UrnPoliciesRepository {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(UrnPoliciesRestClient.class);

    /**
     * Set only by the one-argument constructor; init turns it into endpointUri, which both getters
     * read.
     */
    private String endpointString;
    private URI endpointUri;
    /**
     * Replaced with a fresh instance on every getter call, so it holds only the resource built by
     * the latest request.
     */
    private RESTPoliciesResource policiesResourceWithNoAuth;

    /**
     * Does not call init, so endpointUri stays null until init is run.
     */
    public UrnPoliciesRestClient() {
        LOGGER.debug("Build new UrnPoliciesRestClient");
    }

    public UrnPoliciesRestClient(final String endpoint) {
        LOGGER.debug("Build new UrnPoliciesRestClient");
        this.endpointString = endpoint;
        init();
    }

    /**
     * A malformed endpoint is logged and rethrown as an IllegalArgumentException, so the later
     * resource calls never receive an unset endpointUri.
     */
    public void init() {
        LOGGER.debug("New UrnPoliciesRestClient born.");

        try {
            endpointUri = new URI(endpointString);
        } catch (URISyntaxException e) {
            LOGGER.error("Wrong URI Syntax", e);
            throw new IllegalArgumentException("Wrong URI Syntax: " + endpointString, e);
        }

        LOGGER.debug("Base URL of URN-API-REST: {}", endpointUri);

    }

    @Override
    public UrnRestResultPoliciesObject getUrlPolicies()
            throws UrnRestApiNotAvailableException {

        // Built from endpointUri on each call, so init must have completed first.
        policiesResourceWithNoAuth = new RESTPoliciesResource(endpointUri);

        // The anonymous subclass keeps the generic type Collection<RESTUrlPolicy> at runtime,
        // letting readEntity deserialize the body into that parameterized type.
        final GenericType<Collection<RESTUrlPolicy>> restPolReps = new GenericType<Collection<RESTUrlPolicy>>() {
        };

        final UrnRestResultPoliciesObject resultOfPolicies = new UrnRestResultPoliciesObject();

        final Response response = policiesResourceWithNoAuth
                .getUrlPolicies("");

        // Only 200 fills the result; any other status reads an ErrorResponse body.
        try {
        if (response.getStatus() == 200) {
            final Collection<RESTUrlPolicy> polItems = response
                    .readEntity(restPolReps);

            final ArrayList<RESTUrlPolicy> listOfFoundUrlPolicies = new ArrayList<>();

            // With a total of 0, getItems is never called and the list stays empty; otherwise each
            // item is copied and logged in the order the collection returns it.
            if (polItems.getTotalItems() > 0) {
                for (final RESTUrlPolicy pol : polItems.getItems()) {
                    listOfFoundUrlPolicies.add(pol);
                    LOGGER.debug("Urns found: {} ", pol.toString());
                }
            }

            resultOfPolicies.finishedSuccessfully(response.getStatus());
            resultOfPolicies.setAllUrlPolicies(listOfFoundUrlPolicies);
            // The count is the body's totalItems value, not the size of the copied list.
            resultOfPolicies.setCount(polItems.getTotalItems());

        } else {

            // Any status other than exactly 200 lands here, so a 204 or 201 is also read as an
            // ErrorResponse body.
            final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
            };
            final ErrorResponse errrorInfos = response.readEntity(err);

            resultOfPolicies.finishedWithError(errrorInfos);
        }

        } finally {
            // Closed on every path, even when reading the entity fails, releasing the connection.
            response.close();
        }
        return resultOfPolicies;
    }

    /**
     * Follows the same flow as getUrlPolicies, but calls getValidationPolicies, deserializes
     * RESTUrnNamingPolicy items and stores them as naming policies.
     */
    @Override
    public UrnRestResultPoliciesObject getUrnNamingPolicies()
            throws UrnRestApiNotAvailableException {

        policiesResourceWithNoAuth = new RESTPoliciesResource(endpointUri);

        final GenericType<Collection<RESTUrnNamingPolicy>> restPolReps = new GenericType<Collection<RESTUrnNamingPolicy>>() {
        };

        final UrnRestResultPoliciesObject resultOfPolicies = new UrnRestResultPoliciesObject();

        final Response response = policiesResourceWithNoAuth
                .getValidationPolicies("");

        try {
        if (response.getStatus() == 200) {
            final Collection<RESTUrnNamingPolicy> polItems = response
                    .readEntity(restPolReps);

            final ArrayList<RESTUrnNamingPolicy> listOfFoundNamingPolicies = new ArrayList<>();

            if (polItems.getTotalItems() > 0) {
                for (final RESTUrnNamingPolicy pol : polItems.getItems()) {
                    listOfFoundNamingPolicies.add(pol);
                    LOGGER.debug("Urns found: {} ", pol.toString());
                }
            }

            resultOfPolicies.finishedSuccessfully(response.getStatus());
            resultOfPolicies.setAllUrnNamingPolicies(listOfFoundNamingPolicies);
            // As in getUrlPolicies, the count comes from totalItems rather than from the list
            // size.
            resultOfPolicies.setCount(polItems.getTotalItems());

        } else {

            final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
            };
            final ErrorResponse errrorInfos = response.readEntity(err);

            resultOfPolicies.finishedWithError(errrorInfos);
        }

        } finally {
            response.close();
        }
        return resultOfPolicies;

    }

}
