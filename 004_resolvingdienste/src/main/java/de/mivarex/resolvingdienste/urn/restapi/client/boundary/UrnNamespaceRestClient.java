/*
 * Wraps the namespace calls of the URN admin REST API behind the UrnNamespaceRepository methods.
 * Each method builds a Basic-auth strategy from the caller's credentials and a fresh
 * RESTNamespaceResource on the stored endpoint URI. It sends one request and turns the Response
 * into a UrnRestResultNamespaceObject. Status 200 fills the result with the parsed data and marks
 * it finished successfully. Any other status reads an ErrorResponse into the result. The endpoint
 * URI is the only shared state, so init must have run before any request method is called.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTNamespaceResource;
import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.HttpBasicAuthenticationStrategy;
import de.mivarex.resolvingdienste.urn.restapi.client.model.LinkHeaderInformations;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceSortParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.ResultPage;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultNamespaceObject;
import de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnNamespaceRepository;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceSuggestion;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTUrnSuggestion;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;

import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.enterprise.context.ApplicationScoped;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application-scoped client for the namespace part of the URN admin REST API. Each call builds its
 * own resource with the caller's credentials and keeps it in a local variable, so concurrent calls
 * on this one instance do not share a resource.
 */
@ApplicationScoped
public class UrnNamespaceRestClient implements UrnNamespaceRepository{

	private static final Logger LOGGER = LoggerFactory.getLogger(UrnNamespaceRestClient.class);

	/**
	 * Passed for every query slot that the caller gives no value for, and used as the filter
	 * string when no filter is present.
	 */
	private static final String NO_VALUE = "";
	/**
	 * Raw endpoint text; only init reads it, to build endpointUri.
	 */
	private String endpointString;
    /**
     * Base URI for every resource built per call; it stays null until init completes without
     * error.
     */
    private URI endpointUri;

	/**
	 * No-argument form the CDI container needs for this application-scoped bean; the endpoint
	 * stays unset.
	 */
	public UrnNamespaceRestClient() {
		LOGGER.debug("Build new NamespaceRestClient");
	}

	/**
	 * @param endpoint the rest-endpoint of the urn-admintool-api
	 */
	public UrnNamespaceRestClient(final String endpoint) {
		LOGGER.debug("Build new NamespaceRestClient");
        // This must be assigned before init runs, because init parses exactly this field.
        this.endpointString = endpoint;
        init();
    }

	/**
	 * Turns the endpoint string into a URI. A syntax error is logged and rethrown as an
	 * IllegalArgumentException, so no request is built against a null base URI.
	 */
	public void init() {
		LOGGER.debug("New NamespaceRestClient born.");
        try {
			// With the no-argument constructor, endpointString is still null here, and new
			// URI(null) throws a NullPointerException rather than the IllegalArgumentException
			// below.
			this.endpointUri = new URI(endpointString);
		} catch (URISyntaxException e) {
			LOGGER.error("Wrong URI Syntax", e);
			throw new IllegalArgumentException("Wrong URI Syntax: " + endpointString, e);
		}
		LOGGER.debug("Base URL of NAESPACE-API-REST: {}", endpointUri);
	}

	/**
	 * @return the result holding the suggested URNs
	 * @throws UrnRestApiNotAvailableException
	 */
	@Override
	public UrnRestResultNamespaceObject suggestUrnName(final String user,
			String password, String name, String count)
					throws UrnRestApiNotAvailableException {
		// The credentials live only in this call's strategy and resource; nothing about the user
		// is kept on the shared bean.
		HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(user, password);
		final RESTNamespaceResource namespaceResourceWithAuth = new RESTNamespaceResource(endpointUri, strategy);

		UrnRestResultNamespaceObject resultOfUrnSuggest = new UrnRestResultNamespaceObject();

		// Only name, count and the acting user are filled in; the four other slots get NO_VALUE.
		final Response response=
				namespaceResourceWithAuth.suggestURNForNamespaceByName(name, NO_VALUE, NO_VALUE, count, NO_VALUE, NO_VALUE, user);

		try {
		if (response.getStatus() == 200) {
		    // The body is read as a String and parsed by hand with javax.json instead of being
		    // mapped to RESTUrnSuggestion by the JAX-RS reader. readEntity consumes the stream, so
		    // the body can be read only once.
		    JsonReader reader = Json.createReader(
		    		new StringReader(response.readEntity(String.class))
		    		);
		    JsonObject jsonObject = reader.readObject();

		    RESTUrnSuggestion restSugg = new RESTUrnSuggestion();
		    try {
				// getString throws if a key is missing or is not a JSON string. A malformed URI is
				// only logged, which leaves self or namespace unset while parsing goes on.
				restSugg.setSelf(new URI(jsonObject.getString("self")));
				restSugg.setNamespace(new URI(jsonObject.getString("namespace")));
			} catch (URISyntaxException e) {
				LOGGER.error("Error in URI:{}", e.getMessage());
			}

		    JsonArray suggNamesJson= jsonObject.getJsonArray("suggestedUrns");
		    List <String> suggestedUrns = new ArrayList<>();
	        // getValuesAs casts each element, so every entry of suggestedUrns must be a JSON
	        // string. For example, ["urn:a","urn:b"] yields a list of two.
	        for(JsonString j : suggNamesJson.getValuesAs(JsonString.class)) {
	            suggestedUrns.add(j.getString());
	        }

		    restSugg.setSuggestedUrn(suggestedUrns);

		    resultOfUrnSuggest.finishedSuccessfully(response.getStatus());
            // The cast only works while getSuggestedUrns returns an ArrayList, such as the list
            // assembled above.
            resultOfUrnSuggest.setUrnNameSugg((ArrayList<String>) restSugg.getSuggestedUrns());

            LOGGER.debug("urnSugg: "+restSugg.toString());
		} else {
            // Any other status than 200 reads an ErrorResponse and finishes with an error.
            final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() { };
            // The anonymous GenericType subclass keeps the target type for readEntity. An error
            // body that does not map to ErrorResponse throws here, and the finally block still
            // closes the response.
            final ErrorResponse errrorInfos = response.readEntity(err);

		    resultOfUrnSuggest.finishedWithError(errrorInfos);
		}
		} finally {
			// The response is closed on every path so the connection is released, also when
			// reading the body throws.
			response.close();
		}
	    return resultOfUrnSuggest;
	}

	/**
	 * Looks up one namespace by name, acting as runAs. Any other status than 200 produces an
	 * error result.
	 */
	@Override
	public UrnRestResultNamespaceObject getNamespaceViaName(
			final String user,final String passw, final String naspName, final String runAs)
					throws UrnRestApiNotAvailableException {

		HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(user, passw);
		final RESTNamespaceResource namespaceResourceWithAuth = new RESTNamespaceResource(endpointUri, strategy);

		final GenericType<RESTNamespaceRepresentation> restNaspRep= new GenericType<RESTNamespaceRepresentation>() { };
		UrnRestResultNamespaceObject resultOfFindNamespace = new UrnRestResultNamespaceObject();

		// runAs is sent with the request, while user and passw only authenticate it.
		final Response response= namespaceResourceWithAuth.getNamespace(naspName, runAs);

		try {
		if (response.getStatus() == 200) {
			// The JSON body is mapped straight to RESTNamespaceRepresentation through the
			// GenericType declared above.
			final RESTNamespaceRepresentation namespaceFound = response.readEntity(restNaspRep);

			resultOfFindNamespace.finishedSuccessfully(response.getStatus());
			resultOfFindNamespace.setNamespace(namespaceFound);
			LOGGER.debug("Found Namespace: "+ namespaceFound.getName());
		} else {
			final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() { };
			final ErrorResponse errrorInfos = response.readEntity(err);
			resultOfFindNamespace.finishedWithError (errrorInfos);
		}
		} finally {
			response.close();
		}
		return resultOfFindNamespace;
	}

	/**
	 * Lists namespaces one page at a time. An optional filter, nullable sort and nullable paging
	 * values are turned into query strings, defaults are used where the caller passes null, and
	 * the result carries the page, a next-page flag and any prev/next links.
	 */
	@Override
	public UrnRestResultNamespaceObject getNamespacesWithFilter(
			final String orgUser, final String orgPassw,
			final Optional<NamespaceFilter> naspFilter,
			final NamespaceSortParameters naspsortparams,
			final PagingParameters pagingParameters)
					throws UrnRestApiNotAvailableException {

        HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(orgUser, orgPassw);
        final RESTNamespaceResource namespaceResourceWithAuth = new RESTNamespaceResource(endpointUri, strategy);

		final GenericType<Collection<RESTNamespaceRepresentation>> restNaspRep= new GenericType<Collection<RESTNamespaceRepresentation>>() { };
		UrnRestResultNamespaceObject resultOfNasps= new UrnRestResultNamespaceObject();
		boolean hasNextResultPage= false;
		String givenQueryParams = NO_VALUE;
		if (naspFilter.isPresent()) {
			// The filter goes out as the key constant's name, a colon, then the value. For
			// example, key constant K with value v gives "K:v".
			givenQueryParams= naspFilter.get().getFilterKey().name()+ ":" + naspFilter.get().getValue();
		}
		// The defaults come from getDefault on a fresh instance, and that same object is later
		// used for the next-page test.
		PagingParameters givenPagingParameters= new PagingParameters().getDefault();
		if (pagingParameters != null) {
			givenPagingParameters= pagingParameters;
		}
		NamespaceSortParameters givenNaspSortParameters = new NamespaceSortParameters().getDefault();
		if(naspsortparams != null) {
			givenNaspSortParameters = naspsortparams;
		}

		// Offset and count are sent as decimal strings, sort field and order as their enum
		// constant names, and orgUser as the last argument.
		final Response response= namespaceResourceWithAuth.getNamespaces(
				givenQueryParams, String.valueOf(givenPagingParameters.getOffset()), String.valueOf(givenPagingParameters.getCount()),
				givenNaspSortParameters.getSortBy().name(), givenNaspSortParameters.getSortOrder().name(), orgUser);

		try {
		if (response.getStatus() == 200) {
			Collection<RESTNamespaceRepresentation> nasps = response.readEntity(restNaspRep);
			final ArrayList<RESTNamespaceRepresentation> listOfFoundNasps = new ArrayList<>();
			// The collection's items are copied into an ArrayList so that ResultPage receives a
			// list; every item is logged at debug level.
			for (final RESTNamespaceRepresentation nasp : nasps.getItems()) {
				listOfFoundNasps.add(nasp);
				LOGGER.debug("Namespaces found: {} ", nasp.toString());
			}
			resultOfNasps.finishedSuccessfully(response.getStatus());

			// A next page is reported only when the total exceeds offset plus count. For example,
			// total 10 with offset 0 and count 10 reports no next page.
			if (nasps.getTotalItems() > givenPagingParameters.getOffset() + givenPagingParameters.getCount()) {
				hasNextResultPage= true;
			}
			resultOfNasps.setNamespacesresultPage(new ResultPage<>(
					listOfFoundNasps, nasps.getTotalItems(),
					hasNextResultPage, givenPagingParameters.getOffset(), givenPagingParameters.getCount()));

			// The test is on the whole header map, not only link headers. LinkHeaderInformations
			// therefore runs whenever the response carries any header at all, and the prev/next
			// map is set only in that case.
			MultivaluedMap<String,Object> links = response.getMetadata();

			if (!links.isEmpty()) {
				LinkHeaderInformations prevNextInfos = new LinkHeaderInformations();
				prevNextInfos.extractNextPrevInformations(links);
				resultOfNasps.setNextPrevMap(prevNextInfos.getNextPrevMap());
			}
		} else {
			final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() { };
			final ErrorResponse errrorInfos = response.readEntity(err);
			resultOfNasps.finishedWithError(errrorInfos);
		}
		} finally {
			response.close();
		}
		return resultOfNasps;
	}

	/**
	 * Asks the server for a namespace name suggestion for runAs. Any other status than 200
	 * produces an error result.
	 */
	@Override
	public UrnRestResultNamespaceObject suggestNamespacesName(final String user, final String pass, final String runAs)
	        throws UrnRestApiNotAvailableException {
        HttpBasicAuthenticationStrategy strategy = new HttpBasicAuthenticationStrategy(user, pass);
        final RESTNamespaceResource namespaceResourceWithAuth = new RESTNamespaceResource(endpointUri, strategy);

		final GenericType<RESTNamespaceSuggestion> restNaspNameSugg= new GenericType<RESTNamespaceSuggestion>() { };

		UrnRestResultNamespaceObject resultOfNaspSuggest= new UrnRestResultNamespaceObject();

		final Response response= namespaceResourceWithAuth.suggestNamespace(runAs);

		try {
		if (response.getStatus() == 200) {
            final RESTNamespaceSuggestion nameSugg = response.readEntity(restNaspNameSugg);

			resultOfNaspSuggest.finishedSuccessfully(response.getStatus());
			// Only the suggested name string is kept in the result; the rest of the suggestion
			// object is dropped.
			resultOfNaspSuggest.setNamespaceNameSuggestion(nameSugg.getSuggestedName());
		} else {
			final GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() { };
			final ErrorResponse errrorInfos = response.readEntity(err);
			resultOfNaspSuggest.finishedWithError(errrorInfos);
		}
		} finally {
			response.close();
		}
		return resultOfNaspSuggest;
	}
}
