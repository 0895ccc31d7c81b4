/*
 * Wraps the organisation calls of the URN admin REST API behind the UrnOrganisationRepository
 * methods: fetch by id, fetch by login, fetch contacts by id, and a filtered, sorted, paged list.
 * Every call builds a Basic-auth strategy from the given credentials and a fresh
 * RESTOrganisationResource on the shared endpoint URI, then sends one request. Status 200 maps the
 * body into a UrnRestResultOrganisationObject or a UrnRestResultContactObject and marks it
 * finished successfully. Any other status maps an ErrorResponse into the result and marks it
 * finished with error. init must have set the endpoint URI before any call, and each response is
 * closed in a finally block.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTOrganisationResource;
import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.HttpBasicAuthenticationStrategy;
import de.mivarex.resolvingdienste.urn.restapi.client.model.LinkHeaderInformations;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationSortParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.ResultPage;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultContactObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultOrganisationObject;
import de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnOrganisationRepository;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTContactRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application-scoped client for the organisation part of the URN admin API. The per-call resource
 * is built locally in each call, so concurrent calls do not share it.
 */
@ApplicationScoped
public class UrnOrganisationRestClient implements UrnOrganisationRepository {

    private static final Logger LOGGER = LoggerFactory.getLogger(UrnOrganisationRestClient.class);

    /** endpoint URL of used service. */
    private String endpointString;

    /** endpoint URL of used service. */
    private URI endpointUri;

    /**
     * No-argument form for the CDI container. It does not call init, so endpointUri stays null.
     */
    public UrnOrganisationRestClient() {
        LOGGER.debug("Build new UrnOrganisationRestClient");
    }

    /**
     * @param endpoint the rest-endpoint of the urn-admintool-api
     */
    public UrnOrganisationRestClient(final String endpoint) {
        LOGGER.debug("Build new UrnOrganisationRestClient");
        // Set before init, which reads this field to build endpointUri.
        this.endpointString = endpoint;
        init();
    }

    /**
     * A bad endpoint is logged and rejected with an IllegalArgumentException.
     */
    public void init() {
        LOGGER.debug("New UrnOrganisationRestClient born.");
        try {
            // A null endpointString makes new URI throw a NullPointerException, which this catch
            // does not handle.
            this.endpointUri = new URI(endpointString);
        } catch (URISyntaxException e) {
            LOGGER.error("Wrong URI Syntax", e);
            throw new IllegalArgumentException("Wrong URI Syntax", e);
        }
        LOGGER.debug("Base URL of URN-API-REST: {}", endpointUri);
    }

    /**
     * Fetches a single organisation by id, acting as runAs. Any other status than 200 reads an
     * ErrorResponse and gives an error result.
     */
    @Override
    public UrnRestResultOrganisationObject getOrganisationById(final String orgUser,
            final String orgPassw, final String id, final String runAs)
                    throws UrnRestApiNotAvailableException {

        // The strategy carries the caller's credentials for this one request only.
        final HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(orgUser, orgPassw);
        final RESTOrganisationResource orgaResourceWithAuth = new RESTOrganisationResource(endpointUri, strategy);

        final GenericType<RESTOrganisationRepresentation> restorgRep = new GenericType<RESTOrganisationRepresentation>() {
        };

        final UrnRestResultOrganisationObject resultOfSpecificOrg = new UrnRestResultOrganisationObject();

        // id selects the organisation and runAs is passed along with it, while orgUser and
        // orgPassw only authenticate the request.
        final Response response = orgaResourceWithAuth.getOrganisationById(id, runAs);

        try {
            if (response.getStatus() == 200) {
                // A single organisation is mapped from the body despite the plural variable name.
                final RESTOrganisationRepresentation organisations = response.readEntity(restorgRep);

                resultOfSpecificOrg.finishedSuccessfully(response.getStatus());
                resultOfSpecificOrg.setOrganisation(organisations);

            } else {
                final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
                };
                final ErrorResponse errrorInfos = response.readEntity(err);

                resultOfSpecificOrg.finishedWithError(errrorInfos);
            }
        } finally {
            response.close();
        }
        return resultOfSpecificOrg;
    }

    /**
     * Fetches the contacts of the organisation with the given id as one collection. The resource
     * call takes no paging parameters, so the whole collection is wrapped as a single page.
     */
    @Override
    public UrnRestResultContactObject getOrganisationContactById(
            final String orgUser, final String orgPassw, final String id, final String runAs)
                    throws UrnRestApiNotAvailableException {

        final HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(orgUser, orgPassw);
        final RESTOrganisationResource orgaResourceWithAuth = new RESTOrganisationResource(endpointUri, strategy);

        final GenericType<Collection<RESTContactRepresentation>> restContactReps = new GenericType<Collection<RESTContactRepresentation>>() {
        };
        final UrnRestResultContactObject resultOfSpecificContact = new UrnRestResultContactObject();

        final Response response = orgaResourceWithAuth.getContactsById(id, runAs);

        try {
            if (response.getStatus() == 200) {
                // The body must map to a Collection wrapper; its items are copied into an
                // ArrayList and each is logged at debug level.
                final Collection<RESTContactRepresentation> contactItems = response.readEntity(restContactReps);
                final ArrayList<RESTContactRepresentation> contacts = new ArrayList<>();
                for (final RESTContactRepresentation cont : contactItems.getItems()) {
                    contacts.add(cont);
                    LOGGER.debug("Contact found: {} ", cont.toString());
                }
                resultOfSpecificContact.finishedSuccessfully(response.getStatus());

                // The next-page flag is always false here, and offset and count are the
                // PagingParameters defaults, not values from the request. For example, a
                // collection reporting 30 total items still yields a page with no next page.
                final ResultPage<RESTContactRepresentation> resultPage = new ResultPage<>(
                        contacts, contactItems.getTotalItems(),
                        false,
                        PagingParameters.DEFAULT_OFFSET,
                        PagingParameters.DEFAULT_COUNT);
                resultOfSpecificContact.setContactsRresultPage(resultPage);
            } else {
                final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
                };
                final ErrorResponse errrorInfos = response.readEntity(err);
                resultOfSpecificContact.finishedWithError(errrorInfos);
            }
        } finally {
            response.close();
        }
        return resultOfSpecificContact;
    }

    /**
     * Same flow as getOrganisationById, but the organisation is chosen by its login loginOrg.
     * Authentication uses loginUser and passwUser, and runAs is sent with the request.
     */
    @Override
    public UrnRestResultOrganisationObject getOrganisationByLogin(
            final String loginUser, final String passwUser, final String loginOrg, final String runAs)
                    throws UrnRestApiNotAvailableException {

        final HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(loginUser, passwUser);
        final RESTOrganisationResource orgaResourceWithAuth = new RESTOrganisationResource(endpointUri, strategy);

        final GenericType<RESTOrganisationRepresentation> restorgRep = new GenericType<RESTOrganisationRepresentation>() {
        };
        final UrnRestResultOrganisationObject resultOfSpecificOrg = new UrnRestResultOrganisationObject();

        // Only loginOrg and runAs go to the server; the user credentials are used only by the
        // strategy.
        final Response response = orgaResourceWithAuth.getOrganisationByLogin(loginOrg, runAs);

        try {
            if (response.getStatus() == 200) {
                final RESTOrganisationRepresentation organisation = response.readEntity(restorgRep);

                resultOfSpecificOrg.finishedSuccessfully(response.getStatus());
                resultOfSpecificOrg.setOrganisation(organisation);

            } else {
                final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
                };
                final ErrorResponse errrorInfos = response.readEntity(err);

                resultOfSpecificOrg.finishedWithError(errrorInfos);
            }
        } finally {
            response.close();
        }
        return resultOfSpecificOrg;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnOrganisationRepository#getOrganisationsWithParams(
     * java.lang.String, java.lang.String, java.util.Optional, OrganisationSortParameters, PagingParameters)
     */
    @Override
    public UrnRestResultOrganisationObject getOrganisationsWithParams(
            final String user, final String passw,
            final Optional<OrganisationFilter> organisationFilter,
            final OrganisationSortParameters orgSortParams,
            final PagingParameters pagingParameters)
                    throws UrnRestApiNotAvailableException {

        final HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(user, passw);
        final RESTOrganisationResource orgaResourceWithAuth = new RESTOrganisationResource(endpointUri, strategy);

        final GenericType<Collection<RESTOrganisationRepresentation>> restorgReps = new GenericType<Collection<RESTOrganisationRepresentation>>() {
        };
        final UrnRestResultOrganisationObject resultOfSpecificOrgs = new UrnRestResultOrganisationObject();
        boolean hasNextResultPage = false;
        // With no filter present, an empty query string is sent.
        String givenQueryParams = "";
        if (organisationFilter.isPresent()) {
            // The filter is serialised as the key constant's name, a colon and the value. For
            // example, key constant K with value v gives "K:v".
            givenQueryParams = organisationFilter.get().getFilterKey().name() + ":" + organisationFilter.get().getValue();
        }
        // A null paging argument falls back to the defaults from getDefault, and this chosen
        // object also drives the next-page test below.
        PagingParameters givenPagingParameters = new PagingParameters().getDefault();
        if (pagingParameters != null) {
            givenPagingParameters = pagingParameters;
        }
        // A null sort argument falls back to the default sort parameters, whose enum names are
        // sent.
        OrganisationSortParameters givenOrgSortParameters = new OrganisationSortParameters().getDefault();
        if (orgSortParams != null) {
            givenOrgSortParameters = orgSortParams;
        }

        // The authenticating user is also sent as the last argument of the list request.
        final Response response = orgaResourceWithAuth.getOrganisations(
                givenQueryParams, String.valueOf(givenPagingParameters.getOffset()),
                String.valueOf(givenPagingParameters.getCount()),
                givenOrgSortParameters.getSortBy().name(), givenOrgSortParameters.getSortOrder().name(), user);

        try {
            if (response.getStatus() == 200) {
                // Items are copied from the Collection wrapper into an ArrayList for the
                // ResultPage, and each one is logged at debug level.
                final Collection<RESTOrganisationRepresentation> orgItems = response.readEntity(restorgReps);
                final ArrayList<RESTOrganisationRepresentation> organisations = new ArrayList<>();
                for (final RESTOrganisationRepresentation org : orgItems.getItems()) {
                    organisations.add(org);
                    LOGGER.debug("Namespaces found: {} ", org.toString());
                }
                resultOfSpecificOrgs.finishedSuccessfully(response.getStatus());

                // A next page exists only when the total exceeds the end of the current page.
                if (orgItems.getTotalItems() > givenPagingParameters.getOffset() + givenPagingParameters.getCount()) {
                    hasNextResultPage = true;
                }
                final ResultPage<RESTOrganisationRepresentation> resultPage = new ResultPage<>(
                        organisations, orgItems.getTotalItems(),
                        hasNextResultPage,
                        givenPagingParameters.getOffset(),
                        givenPagingParameters.getCount());
                resultOfSpecificOrgs.setOrganisationsPage(resultPage);

                // Prev/next links are extracted whenever the response carries any header, not only
                // link headers. The map is set on the result only in that case.
                final MultivaluedMap<String, Object> links = response.getMetadata();
                if (!links.isEmpty()) {
                    final LinkHeaderInformations prevNextInfos = new LinkHeaderInformations();
                    prevNextInfos.extractNextPrevInformations(links);
                    resultOfSpecificOrgs.setNextPrevMap(prevNextInfos.getNextPrevMap());
                }
            } else {
                final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {
                };
                final ErrorResponse errrorInfos = response.readEntity(err);
                resultOfSpecificOrgs.finishedWithError(errrorInfos);
            }
        } finally {
            // The response is closed on every path, including an exception while reading the entity.
            response.close();
        }
        return resultOfSpecificOrgs;
    }
}
