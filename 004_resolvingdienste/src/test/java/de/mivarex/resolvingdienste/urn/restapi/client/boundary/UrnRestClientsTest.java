/*
 * Runs the URN REST clients and the raw REST*Resource classes against one HTTPS server on a
 * loopback port. That server is started once for the whole class and stopped after it, and a
 * throwaway plain-HTTP server is added for the refusal case. The tests share the server's state,
 * so a URN created in one test stays for the others, and each test creates URNs under names no
 * other test uses (0001-1, 0001-3, 0003-1). Most checks go through the Urn*RestClient classes,
 * which wrap each answer in a result object with isSuccessful, status code and error info. A few
 * checks call a resource class directly to read the JAX-RS Response as it came back.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTNamespaceResource;
import de.mivarex.resolvingdienste.urn.restapi.client.RESTPoliciesResource;
import de.mivarex.resolvingdienste.urn.restapi.client.RESTUrlResource;
import de.mivarex.resolvingdienste.urn.restapi.client.RESTUrnResource;
import de.mivarex.resolvingdienste.urn.restapi.client.helpers.HttpBasicAuthenticationStrategy;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceFilterKey;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationFilterKey;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnFilterKey;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultNamespaceObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultOrganisationObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultPoliciesObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrlObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrnObject;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.urnserver.UrnStandInServer;

/**
 * The client's jobs against the URN administration API stand-in (HTTPS on loopback), which trusts
 * only the certificate the stand-in made at start.
 */
class UrnRestClientsTest {
  /**
   * The organisation found by city is expected to carry this login, so the test takes it from the
   * server rather than spelling it out.
   */
  private static final String LOGIN = UrnStandInServer.LOGIN;
  private static final String PASSWORD = "secret";
  private static UrnStandInServer server;
  private static String endpoint;

  @BeforeAll
  static void startStandIn() throws Exception {
    final int port;
    // Port 0 makes the OS choose a free loopback port. The socket is closed at the end of the try,
    // so the server can bind the same number.
    try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
      port = socket.getLocalPort();
    }
    // The certificate directory comes from the urn.server.certificates system property. Path.of
    // throws NullPointerException when the property is unset, which fails every test in the class.
    server = UrnStandInServer.start(port, Path.of(System.getProperty("urn.server.certificates")));
    // The trailing slash matters because resource paths are appended to this base, as the
    // successor URI endpoint + "urns/urn/..." below shows.
    endpoint = "https://localhost:" + port + "/";
  }

  @AfterAll
  static void stopStandIn() {
    server.stop();
  }

  /**
   * Builds a create request holding exactly one URL, with no priority set. Callers rely on that
   * URL being the first listed for the URN.
   */
  private static RESTCreateUrnRequest urnRequest(final String urn, final String url) {
    final RESTCreateUrlRequest first = new RESTCreateUrlRequest();
    first.setUrl(URI.create(url));
    final RESTCreateUrnRequest request = new RESTCreateUrnRequest();
    request.setUrn(urn);
    request.setUrls(List.of(first));
    return request;
  }

  @Test
  void apiInfoLinksTheResources() {
    // getInfo takes no login, and the namespaces link in the answer must end with /namespaces.
    final ApiInfo info = new UrnRestClient(endpoint).getInfo();
    assertNotNull(info.getVersion());
    assertTrue(info.getNamespaces().toString().endsWith("/namespaces"));
  }

  @Test
  void namespacesArePagedFoundAndSuggested() throws Exception {
    final UrnNamespaceRestClient client = new UrnNamespaceRestClient(endpoint);
    // With paging read as offset 0 and size 2 over the three namespaces the test expects, two
    // results come back with a total count of 3. The next link then starts at offset 2, that is 0
    // + 2.
    final UrnRestResultNamespaceObject firstPage =
        client.getNamespacesWithFilter(LOGIN, PASSWORD, Optional.empty(), null, new PagingParameters(0, 2));
    assertEquals(2, firstPage.getNamespacesresultPage().getResults().size());
    assertEquals(3, firstPage.getNamespacesresultPage().getResultCount());
    assertTrue(firstPage.getNextPrevMap().get("next").contains("offset=2"));

    // a list that fits one page comes without a Link header
    final UrnRestResultNamespaceObject onePage = client.getNamespacesWithFilter(LOGIN, PASSWORD,
        Optional.of(new NamespaceFilter(NamespaceFilterKey.NAME, "0003")), null, null);
    assertTrue(onePage.isSuccessful());
    assertEquals(List.of("urn:nbn:de:0003"), onePage.getNamespacesresultPage().getResults().stream()
        .map(RESTNamespaceRepresentation::getName).collect(toList()));
    // When no Link header came back the map is null rather than empty, so callers must check for
    // null before calling get("next").
    assertNull(onePage.getNextPrevMap());

    assertEquals("urn:nbn:de:0002",
        client.getNamespaceViaName(LOGIN, PASSWORD, "urn:nbn:de:0002", "").getNamespace().getName());
    // Asking with "2" is expected to give back two names under the namespace, numbered -1 and -2.
    assertEquals(List.of("urn:nbn:de:0002-1", "urn:nbn:de:0002-2"),
        client.suggestUrnName(LOGIN, PASSWORD, "urn:nbn:de:0002", "2").getUrnNameSugg());
    // With namespaces up to 0003 held, the expected suggestion is 0004.
    assertEquals("urn:nbn:de:0004", client.suggestNamespacesName(LOGIN, PASSWORD, "").getNamespaceNameSuggestion());

    // Creates a URN in namespace 0003 so that the listing below has at least one item to check.
    new UrnUrnRestClient(endpoint).addNewUrn(LOGIN, PASSWORD, urnRequest("urn:nbn:de:0003-1", "https://example.org/a"), "");
    // The raw resource returns an unread Response. The anonymous GenericType subclass keeps the
    // item type RESTUrnRepresentation at runtime, so readEntity can build the generic Collection.
    final Response urns = new RESTNamespaceResource(URI.create(endpoint))
        .getUrnsForNamespaceName("urn:nbn:de:0003", "", "", "", "", "", "");
    final Collection<RESTUrnRepresentation> inNamespace =
        urns.readEntity(new GenericType<Collection<RESTUrnRepresentation>>() { });
    assertEquals("urn:nbn:de:0003-1", inNamespace.getItems().get(0).getUrn());
  }

  @Test
  void aPageThatEndsAtTheTotalHasNoNextPage() throws Exception {
    // Size 3 from offset 0 ends exactly at the total of 3 (0 + 3 = 3), which is the boundary where
    // hasNext must turn false.
    final UrnRestResultNamespaceObject all = new UrnNamespaceRestClient(endpoint)
        .getNamespacesWithFilter(LOGIN, PASSWORD, Optional.empty(), null, new PagingParameters(0, 3));
    assertEquals(3, all.getNamespacesresultPage().getResults().size());
    assertFalse(all.getNamespacesresultPage().hasNext());
  }

  @Test
  void organisationsAndTheirContactsAreFound() throws Exception {
    final UrnOrganisationRestClient client = new UrnOrganisationRestClient(endpoint);
    // The filter matches organisations whose address city is "example", and the first hit is taken
    // as the test's organisation.
    final UrnRestResultOrganisationObject found = client.getOrganisationsWithParams(LOGIN, PASSWORD,
        Optional.of(new OrganisationFilter(OrganisationFilterKey.ADDRESS_CITY, "example")), null, null);
    final RESTOrganisationRepresentation organisation = found.getOrganisationsPage().getResults().get(0);
    assertEquals(LOGIN, organisation.getLogin());

    // Looking the organisation up by id and by login must give back the same record that the
    // filter found.
    assertEquals(organisation.getName(),
        client.getOrganisationById(LOGIN, PASSWORD, organisation.getId(), "").getOrganisation().getName());
    assertEquals(organisation.getId(),
        client.getOrganisationByLogin(LOGIN, PASSWORD, LOGIN, "").getOrganisation().getId());
    // The first contact of the organisation is expected to have the surname "Doe". The getter name
    // with its doubled R is used as it stands.
    assertEquals("Doe", client.getOrganisationContactById(LOGIN, PASSWORD, organisation.getId(), "")
        .getContactsRresultPage().getResults().get(0).getSurname());
  }

  @Test
  void policiesAreListed() throws Exception {
    final UrnPoliciesRestClient client = new UrnPoliciesRestClient(endpoint);
    // The policy calls take no credentials. Count and list size are both expected to be 1, so the
    // count reflects the list.
    final UrnRestResultPoliciesObject urlPolicies = client.getUrlPolicies();
    assertEquals(1, urlPolicies.getCount());
    assertEquals(1, urlPolicies.getAllUrlPolicies().size());
    assertEquals(1, client.getUrnNamingPolicies().getAllUrnNamingPolicies().size());
  }

  @Test
  void urnsAreCreatedReadListedAndUpdatedWithTheirUrls() throws Exception {
    final UrnUrnRestClient client = new UrnUrnRestClient(endpoint);
    final String urn = "urn:nbn:de:0001-1";
    // 201 shows the server created the URN, and the created timestamp must be filled in the
    // returned representation.
    final UrnRestResultUrnObject created =
        client.addNewUrn(LOGIN, PASSWORD, urnRequest(urn, "https://example.org/doc?id=1"), "");
    assertEquals(201, created.getHttpStausCode());
    assertNotNull(created.getUrnSingleResult().getCreated());

    // getUrnWithName needs no credentials, unlike the filtered search below, which must find
    // exactly this one URN.
    assertEquals(urn, client.getUrnWithName(urn, "").getUrnSingleResult().getUrn());
    assertEquals(1, client.getUrnsWithParams(LOGIN, PASSWORD, Optional.of(new UrnFilter(UrnFilterKey.URN, urn)),
        null, null).getUrnsResultPage().getResultCount());

    final RESTUpdateUrnRequest update = new RESTUpdateUrnRequest();
    update.setSuccessor(URI.create("urn:nbn:de:0001-2"));
    assertTrue(client.updateUrn(LOGIN, PASSWORD, update, urn, "").isSuccessful());
    assertEquals(URI.create(endpoint + "urns/urn/urn:nbn:de:0001-2"),
        client.getUrnWithName(urn, "").getUrnSingleResult().getSuccessor());

    final RESTCreateUrlRequest mirror = new RESTCreateUrlRequest();
    mirror.setUrl(URI.create("https://example.org/mirror"));
    mirror.setPriority(2);
    // A second URL with priority 2 is added to the existing URN, and the created URL must echo
    // that priority.
    final UrnRestResultUrlObject added = client.addNewUrl(LOGIN, PASSWORD, urn, mirror, "");
    assertEquals(201, added.getHttpStausCode());
    assertEquals(2, added.getSingleUrl().getPriority());

    // a URL of the URN by its address, which goes Base64-encoded into the path
    assertEquals(200, new RESTUrnResource(URI.create(endpoint))
        .getUrlOfUrn(urn, "https://example.org/doc?id=1", "").getStatus());

    final RESTReplaceUrlRequest replacement = new RESTReplaceUrlRequest();
    replacement.setUrl(URI.create("https://example.org/new"));
    // updateUrl takes the whole list. Afterwards only the replacement is listed, so both the first
    // URL and the mirror are gone.
    assertTrue(client.updateUrl(LOGIN, PASSWORD, urn, List.of(replacement), "").isSuccessful());
    assertEquals(List.of(URI.create("https://example.org/new")), client.getUrlsResultObject(LOGIN, PASSWORD, urn, "")
        .getUrls().stream().map(RESTUrlRepresentation::getUrl).collect(toList()));
  }

  @Test
  void urlsAreReadAndDeletedById() throws Exception {
    final UrnUrnRestClient client = new UrnUrnRestClient(endpoint);
    client.addNewUrn(LOGIN, PASSWORD, urnRequest("urn:nbn:de:0001-3", "https://example.org/gone"), "");
    // The URL id is not returned on its own, so it is cut from the self link as the last path
    // segment. For a link ending in /17 the id is "17".
    final String self = client.getUrlsResultObject(LOGIN, PASSWORD, "urn:nbn:de:0001-3", "")
        .getUrls().get(0).getSelf().toString();
    final String id = self.substring(self.lastIndexOf('/') + 1);

    // Unlike the other raw resources here, this one is given Basic credentials, which the get and
    // delete by id use.
    final RESTUrlResource urls = new RESTUrlResource(URI.create(endpoint), new HttpBasicAuthenticationStrategy(LOGIN, PASSWORD));
    assertEquals(URI.create("https://example.org/gone"), urls.getUrlById(id, "").readEntity(RESTUrlRepresentation.class).getUrl());
    // 204 on delete, then 404 on a second read, shows that the URL is really gone rather than just
    // hidden.
    assertEquals(204, urls.deleteUrl(id, "").getStatus());
    assertEquals(404, urls.getUrlById(id, "").getStatus());
  }

  @Test
  void anUnknownUrnComesBackAsErrorResult() throws Exception {
    // The client turns the 404 into a result object instead of throwing. The code "404001" is read
    // from the server's error body.
    final UrnRestResultUrnObject result = new UrnUrnRestClient(endpoint).getUrnWithName("urn:nbn:de:0001-404", "");
    assertFalse(result.isSuccessful());
    assertEquals(404, result.getHttpStausCode());
    assertEquals("404001", result.getErrorInfos().getCode());
  }

  @Test
  void aRefusedOrganisationComesBackAsErrorResult() throws Exception {
    // the stand-in refuses no caller; a server answering 403 with the API's error body does
    final HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    // The handler answers every path the same way, so whatever URL the client builds gets the 403
    // and its JSON error body.
    refusing.createContext("/", exchange -> {
      final byte[] body = "{\"code\":\"403001\",\"developerMessage\":\"refused\",\"status\":403}".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      // The length passed is the exact byte count of the UTF-8 body, so the response goes out with
      // a fixed Content-Length.
      exchange.sendResponseHeaders(403, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    refusing.start();
    try {
      // Plain HTTP on the server's chosen port, so this client needs no certificate.
      final UrnRestResultOrganisationObject result = new UrnOrganisationRestClient(
          "http://127.0.0.1:" + refusing.getAddress().getPort() + "/").getOrganisationById(LOGIN, PASSWORD, "1", "");
      assertFalse(result.isSuccessful());
      assertEquals(403, result.getHttpStausCode());
      assertEquals("403001", result.getErrorInfos().getCode());
    } finally {
      // A delay of 0 stops the server at once without waiting for open exchanges.
      refusing.stop(0);
    }
  }

  @Test
  void aServerErrorIsRetried() throws Exception {
    // a call without retry hands the 503 back; a call with retry gets the next answer
    server.answerUnavailable(1);
    // The raw resource has no retry, so the one queued 503 comes back as its status.
    assertEquals(503, new RESTPoliciesResource(URI.create(endpoint)).getUrlPolicyById("2", "").getStatus());
    server.answerUnavailable(1);
    // The next call finds another single 503 queued, and success here means the client sent the
    // request again after it.
    assertTrue(new UrnPoliciesRestClient(endpoint).getUrnNamingPolicies().isSuccessful());
  }
}
