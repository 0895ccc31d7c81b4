/*
 * Keeps URNs in Store.urns keyed by their name, and their URLs in Store.urls keyed by id; a URL
 * belongs to a URN when its urn field equals that URN's self link. createUrn picks the first
 * namespace whose name plus "-" starts the URN, uses putIfAbsent so an existing name fails before
 * any URL is added, and then adds the request's URLs. A URL with no owner in the request gets the
 * caller's organisation link, found from runas or the Basic credentials, and that link is null
 * when no organisation has the login. getUrns filters with Store.select on the single key "urn"
 * and pages with Store.page. Every method taking a URN name except createUrn first looks it up
 * through getUrn, so an unknown name fails with no change made, and deleting a URN removes its
 * URLs as well.
 */
package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTDuplicationException;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTInvalidUrnException;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.UrnResource;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnSortKey;

import java.net.URI;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in part: the URNs of the URN administration API stand-in and their URLs. A URL belongs to
 * the organisation that added it (the caller), which "my-urls" works on.
 */
public class UrnStandIn implements UrnResource {
    static final Map<String, Function<RESTUrnRepresentation, Object>> KEYS =
        Map.of("urn", RESTUrnRepresentation::getUrn);
    private final Store store;
    @Context
    private UriInfo uriInfo;
    @Context
    private HttpHeaders headers;

    UrnStandIn(final Store store) {
        this.store = store;
    }

    static Comparator<RESTUrnRepresentation> order(final RESTUrnSortKey sortBy) {
        switch (sortBy) {
            case CREATED:
                return Store.by(RESTUrnRepresentation::getCreated);
            case LASTMODIFIED:
                return Store.by(RESTUrnRepresentation::getLastModified);
            default:
                return Store.by(RESTUrnRepresentation::getUrn);
        }
    }

    private URI callerLink(final String runAs) {
        final RESTOrganisationRepresentation caller = store.caller(headers, runAs);
        return caller == null ? null : caller.getSelf();
    }

    @Override
    public Response getUrns(final String query, final int offset, final int count, final RESTUrnSortKey sortBy,
                            final RESTSortOrder sortOrder, final String runAs) {
        return Store.page(Store.select(store.urns.values(), query, KEYS), order(sortBy), sortOrder, offset, count,
            uriInfo);
    }

    /** The URN must lie in a namespace (its name followed by "-") and must not exist yet. */
    @Override
    public Response createUrn(final String runAs, final RESTCreateUrnRequest request) {
        final String name = request.getUrn();
        final RESTNamespaceRepresentation namespace = store.namespaces.values().stream()
            .filter(n -> name.startsWith(n.getName() + "-")).findFirst()
            .orElseThrow(() -> Store.fail(new RESTInvalidUrnException("No namespace holds the URN " + name)));
        final RESTUrnRepresentation urn = new RESTUrnRepresentation();
        urn.setSelf(store.link("urns", "urn", name));
        urn.setUrn(name);
        urn.setCreated(Instant.now());
        urn.setLastModified(urn.getCreated());
        urn.setNamespace(namespace.getSelf());
        urn.setUrls(store.link("urns", "urn", name, "urls"));
        urn.setMyUrls(store.link("urns", "urn", name, "my-urls"));
        if (store.urns.putIfAbsent(name, urn) != null) {
            throw Store.fail(new RESTDuplicationException("URN " + name + " exists already"));
        }
        for (final RESTCreateUrlRequest url : request.getUrls()) {
            addUrl(urn, url.getUrl(), url.getOwner() != null ? url.getOwner() : callerLink(runAs), url.getPriority());
        }
        return Response.created(urn.getSelf()).entity(urn).build();
    }

    private RESTUrlRepresentation addUrl(final RESTUrnRepresentation urn, final URI url, final URI owner,
                                         final Integer priority) {
        final RESTUrlRepresentation entry = new RESTUrlRepresentation();
        final String id = store.nextId();
        entry.setSelf(store.link("urls", "id", id));
        entry.setUrl(url);
        entry.setCreated(Instant.now());
        entry.setLastModified(entry.getCreated());
        entry.setUrn(urn.getSelf());
        entry.setOwner(owner);
        entry.setPriority(priority == null ? 0 : priority);
        store.urls.put(id, entry);
        return entry;
    }

    @Override
    public RESTUrnRepresentation getUrn(final String urn, final String runAs) {
        return Store.found(store.urns.get(urn), "URN " + urn);
    }

    @Override
    public Response getUrnForHeadRequest(final String urn, final String runAs) {
        getUrn(urn, runAs);
        return Response.ok().build();
    }

    /** A successor sent as null deletes the successor. */
    @Override
    public void updateUrn(final String urn, final String runAs, final RESTUpdateUrnRequest updateRequest) {
        final RESTUrnRepresentation found = getUrn(urn, runAs);
        updateRequest.getOptionalSuccessor().ifPresent(successor -> found.setSuccessor(successor.get()));
        found.setLastModified(Instant.now());
    }

    @Override
    public void deleteUrn(final String urn, final String runAs) {
        final RESTUrnRepresentation found = getUrn(urn, runAs);
        store.urlsOf(found).forEach(url -> store.urls.values().remove(url));
        store.urns.remove(urn);
    }

    @Override
    public Collection<RESTUrlRepresentation> getUrls(final String urn, final String runAs) {
        final List<RESTUrlRepresentation> urls = store.urlsOf(getUrn(urn, runAs));
        return new Collection<>(urls, urls.size());
    }

    @Override
    public Response createUrl(final String urn, final String runAs, final RESTCreateUrlRequest url) {
        final RESTUrnRepresentation found = getUrn(urn, runAs);
        if (store.urlsOf(found).stream().anyMatch(u -> u.getUrl().equals(url.getUrl()))) {
            throw Store.fail(new RESTDuplicationException("URN " + urn + " has the URL " + url.getUrl() + " already"));
        }
        final RESTUrlRepresentation entry = addUrl(found, url.getUrl(),
            url.getOwner() != null ? url.getOwner() : callerLink(runAs), url.getPriority());
        return Response.created(entry.getSelf()).entity(entry).build();
    }

    @Override
    public RESTUrlRepresentation getUrlByBase64(final String urn, final URI url, final String runAs) {
        return store.urlsOf(getUrn(urn, runAs)).stream().filter(u -> u.getUrl().equals(url)).findFirst()
            .orElseGet(() -> Store.found(null, "URL " + url + " of URN " + urn));
    }

    @Override
    public void deleteUrl(final String urn, final URI url, final String runAs) {
        store.urls.values().remove(getUrlByBase64(urn, url, runAs));
    }

    @Override
    public Collection<RESTUrlRepresentation> getUrlsOwnedByCaller(final String urn, final String runAs) {
        final URI caller = callerLink(runAs);
        final List<RESTUrlRepresentation> owned = store.urlsOf(getUrn(urn, runAs)).stream()
            .filter(u -> Objects.equals(caller, u.getOwner())).collect(Collectors.toList());
        return new Collection<>(owned, owned.size());
    }

    /** The caller's URLs of the URN are replaced by the given ones; other owners' URLs stay. */
    @Override
    public void replaceUrls(final String urn, final String runAs, final List<RESTReplaceUrlRequest> replaceUrlRequests) {
        final RESTUrnRepresentation found = getUrn(urn, runAs);
        getUrlsOwnedByCaller(urn, runAs).getItems().forEach(url -> store.urls.values().remove(url));
        for (final RESTReplaceUrlRequest url : replaceUrlRequests) {
            addUrl(found, url.getUrl(), callerLink(runAs), url.getPriority());
        }
        found.setLastModified(Instant.now());
    }
}
