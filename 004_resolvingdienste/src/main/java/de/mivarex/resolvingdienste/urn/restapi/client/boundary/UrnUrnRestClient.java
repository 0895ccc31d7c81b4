package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTUrnResource;
import de.mivarex.resolvingdienste.urn.restapi.client.RestCallResponse;
import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.HttpBasicAuthenticationStrategy;
import de.mivarex.resolvingdienste.urn.restapi.client.model.LinkHeaderInformations;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.ResultPage;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrlObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrnObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnSortParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnUrnRepository;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;

import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * UrnRestClient wraps the application-specific data into REST calls. 
 * 
 * @see RESTUrnResource
 *
 */
public class UrnUrnRestClient implements UrnUrnRepository {
  /**
   * One logger for all instances; the create methods log the full request object at debug level
   * before sending it.
   */
  private static final Logger LOGGER = LoggerFactory
      .getLogger(UrnUrnRestClient.class);
  /**
   * Starts empty so that init() run after the protected constructor still has a string to parse.
   */
  private String endpointString = "";
  private URI endpointUri;
  private RESTUrnResource urnResourceWithAuth;
  private RESTUrnResource urnResourceNoAuth;

  /**
   * Leaves the endpoint unset. init() must be called only after endpointString has been given a
   * value, or every later call builds its resource from an unusable URI.
   */
  protected UrnUrnRestClient() {
  }

  /**
   * Initialize the REST-Client.
   * 
   * @param endpoint
   *          String to configure the base-endpoint for the URN-API
   */
  public UrnUrnRestClient(String endpoint) {
    LOGGER.debug("Build new UrnRestClient");
    endpointString = endpoint;
    init();
  }

  /** Initialize the client, after construction the endpoint is set */
  public void init() {
    LOGGER.debug("New UrnOrganisationRestClient born.");

    try {
      endpointUri = new URI(endpointString);
    } catch (URISyntaxException e) {
      // A malformed endpoint is logged and rethrown, so it fails here and not at the first REST
      // call.
      LOGGER.error("Wrong URI Syntax", e);
      throw new IllegalArgumentException("Wrong URI Syntax: " + endpointString, e);
    }
    LOGGER.debug("Base URL of URN-API-REST: {}", endpointUri);
  }

  /**
   * 
   * getForHead
   * 
   * @param urn
   * @return HTTP status of the HEAD request
   */
  @Override
  public int getForHead(String urn) {
    // Each call builds a new unauthenticated resource and stores it in the shared field. The field
    // therefore only ever holds the resource of the most recent call.
    urnResourceNoAuth = new RESTUrnResource(endpointUri);
    Response response = urnResourceNoAuth.getUrnForHeadRequest(urn);
    // response.toString() is evaluated before the logger checks the level, so a null response
    // fails here rather than at getStatus().
    LOGGER.debug("getForHead: {} returns {}", urn, response.toString());
    int status = response.getStatus();
    response.close();
    return status;

  }

  /**
   * getUrnsWithParams
   * 
   * @param user
   * @param password
   * @param urnFilter
   * @param urnSortParameters
   * @param pagingParameters
   * @return
   */
  @Override
  public UrnRestResultUrnObject getUrnsWithParams(String user, String password,
      Optional<UrnFilter> urnFilter, UrnSortParameters urnSortParameters,
      PagingParameters pagingParameters)
      throws UrnRestApiNotAvailableException {
    // A new authenticated resource is created per call from these credentials. Nothing is cached
    // between calls with different users.
    urnResourceWithAuth = createUrnResourceWithAuth(user, password);
    GenericType<Collection<RESTUrnRepresentation>> restUrnRep =
        new GenericType<Collection<RESTUrnRepresentation>>() {};
    UrnRestResultUrnObject resultOfUrns = new UrnRestResultUrnObject();
    boolean hasNextResultPage = false;

    // QUERY-Parameters
    String givenQueryParams = "";
    // The filter is sent as "KEYNAME:value", using the enum constant name. With no filter, an
    // empty query string is sent.
    if (urnFilter.isPresent()) {
      givenQueryParams =
          urnFilter.get().getFilterKey().name() + ":" + urnFilter.get().getValue();
    }

    // PAGING-Parameters
    PagingParameters givenPagingParameters = new PagingParameters().getDefault();
    // A null paging or sort argument falls back to the defaults, so callers may pass null for
    // either.
    if (pagingParameters != null) {
      givenPagingParameters = pagingParameters;
    }

    // SORT-Parameters
    UrnSortParameters givenUrnSortParameters = new UrnSortParameters().getDefault();
    if (urnSortParameters != null) {
      givenUrnSortParameters = urnSortParameters;
    }
    Response response;

    // The authenticating user is passed again as the last argument, alongside the credentials
    // already held by the resource.
    response = urnResourceWithAuth.getUrns(givenQueryParams,
        String.valueOf(givenPagingParameters.getOffset()),
        String.valueOf(givenPagingParameters.getCount()), givenUrnSortParameters.getSortBy().name(),
        givenUrnSortParameters.getSortOrder().name(), user);

    try {
    if (response.getStatus() == 200) {
      // The entity can be read only once; every later access to the URNs goes through this
      // collection.
      Collection<RESTUrnRepresentation> urns = response.readEntity(restUrnRep);
      ArrayList<RESTUrnRepresentation> listOfFoundUrns = new ArrayList<>();
      // When the server reports zero total items, the list stays empty and getItems() is never
      // touched.
      if (urns.getTotalItems() > 0) {
        for (RESTUrnRepresentation urn : urns.getItems()) {
          listOfFoundUrns.add(urn);
          LOGGER.debug("Urns found: {} ", urn.toString());
        }
      }

      // Success is recorded before the page is attached, so the status is set even if building the
      // page or the links fails.
      resultOfUrns.finishedSuccessfully(response.getStatus());
      if (urns.getTotalItems() > givenPagingParameters.getOffset()
          + givenPagingParameters.getCount()) {
        hasNextResultPage = true;
      } // Return if there are more urns to get from server
      // Return Collection of URNs from server to show on client
      resultOfUrns
          .setUrnsResultPage(new ResultPage<RESTUrnRepresentation>(listOfFoundUrns,
              urns.getTotalItems(), hasNextResultPage,
              givenPagingParameters.getOffset(), givenPagingParameters.getCount()));
      // Set Next & Previous-Links (Paging!)
      MultivaluedMap<String, Object> links = response.getMetadata();
      // The response headers are handed over as a whole. Prev/next links are set only when at
      // least one header exists, so the map stays unset otherwise.
      if (!links.isEmpty()) {
        LinkHeaderInformations prevNextInfos = new LinkHeaderInformations();
        prevNextInfos.extractNextPrevInformations(links);
        resultOfUrns.setNextPrevMap(prevNextInfos.getNextPrevMap());
      }

    } else if (response.getStatus() == 400) {
      // The 400, 401, 404 and 500 errors are built locally with fixed codes and messages; the
      // response body is not read. Any other non-200 status reads the ErrorResponse body.
      ErrorResponse errrorInfos =
          new ErrorResponse("400001", "Query is not valid.", response.getStatus());
      resultOfUrns.finishedWithError(errrorInfos);
    } else if (response.getStatus() == 401) {
      ErrorResponse errrorInfos =
          new ErrorResponse("403001", "Unsufficent rights.", response.getStatus());
      resultOfUrns.finishedWithError(errrorInfos);
    } else if (response.getStatus() == 404) {
      ErrorResponse errrorInfos =
          new ErrorResponse("400001", "Service Not Found", response.getStatus());
      resultOfUrns.finishedWithError(errrorInfos);
    } else if (response.getStatus() == 500) {
      ErrorResponse errrorInfos =
          new ErrorResponse("500000", "Server Error", response.getStatus());
      resultOfUrns.finishedWithError(errrorInfos);
    } else {
      ErrorResponse errrorInfos = response.readEntity(new GenericType<ErrorResponse>() {});
      resultOfUrns.finishedWithError(errrorInfos);
    }
    } finally {
      // The response is closed on every path, also when readEntity throws.
      response.close();
    }
    return resultOfUrns;
  }

  /**
   * getUrnWithName
   * 
   * @param urnString
   * @param runAs
   * @return
   * @throws UrnRestApiNotAvailableException
   * 
   * This method shows the values of a URN.
   */
  @Override
  public UrnRestResultUrnObject getUrnWithName(String urnString, String runAs)
      throws UrnRestApiNotAvailableException {
    // No credentials are used for this lookup. Only runAs identifies the caller.
    urnResourceNoAuth = new RESTUrnResource(endpointUri);
    GenericType<RESTUrnRepresentation> restUrnRep =
        new GenericType<RESTUrnRepresentation>() {};
    UrnRestResultUrnObject resultOfUrns = new UrnRestResultUrnObject();
    Response response;
    response = urnResourceNoAuth.getUrn(urnString, runAs);
    // Every non-200 status is expected to carry an ErrorResponse body, because the body is read as
    // one in both remaining branches.
    try {
    if (response.getStatus() == 200) {
      RESTUrnRepresentation urnItem = response.readEntity(restUrnRep);
      resultOfUrns.finishedSuccessfully(response.getStatus());
      resultOfUrns.setUrnSingleResult(urnItem);
    } else if (response.getStatus() == 401 || response.getStatus() == 404) {
      GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {};
      ErrorResponse errrorInfos = response.readEntity(err);
      resultOfUrns.finishedWithError(errrorInfos);
    } else {
      GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {};
      ErrorResponse errrorInfos = response.readEntity(err);
      resultOfUrns.finishedWithError(errrorInfos);
    }
    } finally {
      response.close();
    }
    return resultOfUrns;
  }

  /**
   * getUrlsResultObject
   * 
   * @param user
   * @param pass
   * @param urnString
   * @param runAs
   * @return UrnRestResultUrlObject result of the URL-Search
   * @throws UrnRestApiNotAvailableException
   * 
   *           This method shows the URLs of a URN.
   */
  @Override
  public UrnRestResultUrlObject getUrlsResultObject(String user, String pass,
      String urnString, String runAs) throws UrnRestApiNotAvailableException {
    // Only 200 fills the result; any other status reads an ErrorResponse body.
    urnResourceWithAuth = createUrnResourceWithAuth(user, pass);
    GenericType<Collection<RESTUrlRepresentation>> restUrlRep =
        new GenericType<Collection<RESTUrlRepresentation>>() {};
    UrnRestResultUrlObject resultOfUrls = new UrnRestResultUrlObject();
    List<RESTUrlRepresentation> listOfFoundUrls = new ArrayList<>();
    Response response;
    response = urnResourceWithAuth.getUrlsForUrnId(urnString, runAs);
    try {
    if (response.getStatus() == 200) {
      Collection<RESTUrlRepresentation> urls = response.readEntity(restUrlRep);
      // The items are copied into a new list, so the result does not share the collection read
      // from the response.
      for (RESTUrlRepresentation url : urls.getItems()) {
        listOfFoundUrls.add(url);

        // For Debugging
        LOGGER.debug("Urls found: {} ", url.toString());
      }

      resultOfUrls.finishedSuccessfully(response.getStatus());
      resultOfUrls.setUrls(listOfFoundUrls);
    } else {
      GenericType<ErrorResponse> err = new GenericType<ErrorResponse>() {};
      ErrorResponse errrorInfos = response.readEntity(err);
      resultOfUrls.finishedWithError(errrorInfos);
    }
    } finally {
      response.close();
    }
    return resultOfUrls;
  }

  /**
   * This method has to be used after the end-point is set.
   * 
   * @param user
   *          String username for HTTP-Authentification
   * @param password
   *          String password for HTTP-Authentification
   */
  private RESTUrnResource createUrnResourceWithAuth(String user, String password) {
    // Stores the new resource in the field as a side effect and also returns it. Callers assign
    // the return value back to the same field.
    HttpBasicAuthenticationStrategy strategy =
        new HttpBasicAuthenticationStrategy(user, password);
    // Write strategy in Resource
    urnResourceWithAuth = new RESTUrnResource(endpointUri, strategy);

    return urnResourceWithAuth;
  }

  /**
   * addUrn
   * 
   * @param user
   *          Username for www-authenticate
   * @param password
   *          Password for www-authenticate
   * @param createRequest
   *          RESTCreateRequest to send a new URN
   * @param runAs
   *          String to run the request as own user
   * @return UrnRestResultUrnObject
   * @throws UrnRestApiNotAvailableException
   * 
   *           Create a new URN
   */
  @Override
  public UrnRestResultUrnObject addNewUrn(String user, String password,
      RESTCreateUrnRequest createRequest, String runAs)
      throws UrnRestApiNotAvailableException {
    // A null createRequest fails here with a NullPointerException before any request is made.
    LOGGER.debug(createRequest.toString());
    urnResourceWithAuth = createUrnResourceWithAuth(user, password);
    RestCallResponse restcallResponse = null;

    restcallResponse = this.urnResourceWithAuth.createUrn(runAs, createRequest);
    UrnRestResultUrnObject resultOfUrn = new UrnRestResultUrnObject();
    // The body is parsed manually from the raw HTTP text, and 201 is the only success code.
    // getString throws if any of the expected keys is missing or not a string.
    if (restcallResponse.getStatusCode() == 201) {
      // Response was sucessful
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      // Create URN-Object with response from server
      RESTUrnRepresentation restUrn = new RESTUrnRepresentation();
      // A bad URI is only logged. The representation is still stored and marked successful, with
      // the fields after the failing one left unset.
      try {
        restUrn.setSelf(new URI(jsonObject.getString("self")));
        restUrn.setMyUrls(new URI(jsonObject.getString("myUrls")));
        restUrn.setNamespace(new URI(jsonObject.getString("namespace")));
        restUrn.setUrn(jsonObject.getString("urn"));
        restUrn.setCreated(convertStringToInstant(jsonObject.getString("created")));
        restUrn.setLastModified(convertStringToInstant(jsonObject.getString("lastModified")));

      } catch (URISyntaxException e) {
        LOGGER.error("Error in URI-Syntax: {}", e.getMessage());
      }
      resultOfUrn.setUrnSingleResult(restUrn);
      resultOfUrn.finishedSuccessfully(restcallResponse.getStatusCode());
    } else {
      // ERROR:
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      ErrorResponse errrorInfos = new ErrorResponse(jsonObject.getString("code"),
          jsonObject.getString("developerMessage"), restcallResponse.getStatusCode());
      resultOfUrn.finishedWithError(errrorInfos);
    }
    return resultOfUrn;
  }

  /**
   * convertStringToInstant
   * 
   * @param stringDate
   * @return
   */
  private Instant convertStringToInstant(String stringDate) {
    DateTimeFormatter dateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.GERMAN);
    // Parsing into LocalDateTime keeps only the wall-clock fields. The zone text must still match
    // 'z', but it is not applied.
    LocalDateTime localDateTime = LocalDateTime.parse(stringDate, dateTimeFormatter);
    // The wall-clock time is always read as UTC, whatever zone the string carries. A value whose
    // clock reads 10:15:30.123 becomes the Instant 10:15:30.123Z.
    ZoneId zoneId = ZoneId.of("UTC");
    ZonedDateTime zonedDateTime = localDateTime.atZone(zoneId);
    return zonedDateTime.toInstant();
  }

  /**
   * addUrl
   * 
   * @param user
   *          Username for www-authenticate
   * @param password
   *          Password for www-authenticate
   * @param urn
   *          String of URN the URL belongs to
   * @param createUrlRequest
   *          RESTCreateUrlRequest to send a new URL
   * @param runAs
   *          String to run the request as own user
   * @return UrnRestResultUrlObject
   * @throws UrnRestApiNotAvailableException
   * Create a new URL
   */
  @Override
  public UrnRestResultUrlObject addNewUrl(String user, String password, String urn,
      RESTCreateUrlRequest createUrlRequest, String runAs)
      throws UrnRestApiNotAvailableException {
    LOGGER.debug(createUrlRequest.toString());
    urnResourceWithAuth = createUrnResourceWithAuth(user, password);
    RestCallResponse restcallResponse = null;
    restcallResponse = this.urnResourceWithAuth.createUrl(urn, runAs, createUrlRequest);
    // Rückgabe der Response RestCallResponse
    UrnRestResultUrlObject resultOfUrl = new UrnRestResultUrlObject();
    // Same parsing rules as for a new URN. "priority" must be a JSON number, because getInt throws
    // otherwise.
    if (restcallResponse.getStatusCode() == 201) {
      // Response was sucessful
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      // Create URL-Object with response from server
      RESTUrlRepresentation restUrn = new RESTUrlRepresentation();
      // If one URI fails, the remaining setters are skipped, yet the object is still returned as a
      // success.
      try {
        restUrn.setSelf(new URI(jsonObject.getString("self")));
        restUrn.setCreated(convertStringToInstant(jsonObject.getString("created")));
        restUrn.setLastModified(convertStringToInstant(jsonObject.getString("lastModified")));
        restUrn.setUrl(new URI(jsonObject.getString("url")));
        restUrn.setOwner(new URI(jsonObject.getString("owner")));
        restUrn.setPriority(jsonObject.getInt("priority"));

      } catch (URISyntaxException e) {
        LOGGER.error("Error in URI-Syntax: {}", e.getMessage());
      }
      resultOfUrl.setSingleUrl(restUrn);
      resultOfUrl.finishedSuccessfully(restcallResponse.getStatusCode());
    } else {
      // ERROR:
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      ErrorResponse errrorInfos = new ErrorResponse(jsonObject.getString("code"),
          jsonObject.getString("developerMessage"), restcallResponse.getStatusCode());
      resultOfUrl.finishedWithError(errrorInfos);
    }
    return resultOfUrl;
  }

  /**
   * updateUrl
   * 
   * @param user
   *          Username for www-authenticate
   * @param passw
   *          Password for www-authenticate
   * @param urn
   *          String of URN to update
   * @param urlsList
   *          List of URLs
   * @param runAs
   *          String - own user
   * @return UrnRestResultObject
   * @throws UrnRestApiNotAvailableException
   */
  @Override
  public UrnRestResultObject updateUrl(String user, String passw, String urn,
      List<RESTReplaceUrlRequest> urlsList, String runAs)
      throws UrnRestApiNotAvailableException {
    // VORBEREITUNGEN
    urnResourceWithAuth = createUrnResourceWithAuth(user, passw);
    // The list is forwarded as is, not copied. The whole URL set of the URN is replaced in one
    // request.
    RestCallResponse restcallResponse =
        this.urnResourceWithAuth.replaceAllUrlsOfPartner(urn, runAs, urlsList);
    UrnRestResultObject resultOfUrn = new UrnRestResultObject();
    // Success is exactly 204 with no body. Any other status is mapped to an error.
    if (restcallResponse.getStatusCode() == 204) {
      // Response was sucessful / HTTP-Response is HTTP NoContent
      resultOfUrn.finishedSuccessfully(restcallResponse.getStatusCode());
    } else {
      // ERROR: any other status, e.g. HTTP Unauthorized or NOT_FOUND
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      ErrorResponse errrorInfos = new ErrorResponse(jsonObject.getString("code"),
          jsonObject.getString("developerMessage"), restcallResponse.getStatusCode());
      resultOfUrn.finishedWithError(errrorInfos);
    }
    return resultOfUrn;
  }

  /**
   * updateUrn
   * 
   * @param user
   * @param password
   * @param updateRequest
   * @param urn
   * @param runAs
   * @return
   * @throws UrnRestApiNotAvailableException
   * 
   *           This method updates a URN with the values of the RESTUpdateUrnRequest-Object.
   */
  @Override
  public UrnRestResultObject updateUrn(String user, String password,
      RESTUpdateUrnRequest updateRequest, String urn, String runAs)
      throws UrnRestApiNotAvailableException {
    // VORBEREITUNGEN
    urnResourceWithAuth = createUrnResourceWithAuth(user, password);
    // Note the argument order: this method receives updateRequest before urn, while the resource
    // takes urn first.
    RestCallResponse restcallResponse = this.urnResourceWithAuth.updateUrn(urn, runAs, updateRequest);
    UrnRestResultObject resultOfUrn = new UrnRestResultObject();
    // 204 is the only success code. Any other status must carry a JSON error body with "code"
    // and "developerMessage".
    if (restcallResponse.getStatusCode() == 204) {
      // Response was sucessful / HTTP-Response is HTTP NoContent
      resultOfUrn.finishedSuccessfully(restcallResponse.getStatusCode());
    } else {
      // ERROR: any other status, e.g. HTTP Unauthorized, NOT_FOUND, Bad Request or Forbidden
      JsonReader reader = Json.createReader(new StringReader(restcallResponse.getHttpBody()));
      JsonObject jsonObject = reader.readObject();
      ErrorResponse errrorInfos = new ErrorResponse(jsonObject.getString("code"),
          jsonObject.getString("developerMessage"), restcallResponse.getStatusCode());
      resultOfUrn.finishedWithError(errrorInfos);
    }
    return resultOfUrn;
  }

}
