package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTContactRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrlPolicy;
import de.mivarex.resolvingdienste.urnadministration.policies.restapi.model.RESTUrnNamingPolicy;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTInvalidQueryException;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTUnexistingObjectException;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RestApiException;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ErrorResponse;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in part: the in-memory state of the URN administration API stand-in, and the helpers its
 * resources share (links, errors, query filter, sorting and paging with Link headers).
 */
final class Store {
    final URI base;
    final Map<String, RESTNamespaceRepresentation> namespaces = new ConcurrentHashMap<>();
    final Map<String, RESTOrganisationRepresentation> organisations = new ConcurrentHashMap<>();
    /** organisation id to its contacts by contact id */
    final Map<String, Map<String, RESTContactRepresentation>> contacts = new ConcurrentHashMap<>();
    final Map<String, RESTUrnNamingPolicy> namingPolicies = new ConcurrentHashMap<>();
    final Map<String, RESTUrlPolicy> urlPolicies = new ConcurrentHashMap<>();
    final Map<String, RESTUrnRepresentation> urns = new ConcurrentHashMap<>();
    /** URL id to URL; a URL's urn field is the self link of its URN */
    final Map<String, RESTUrlRepresentation> urls = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    Store(final URI base) {
        this.base = base;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A link below the API root; each segment is encoded on its own, so "/" inside one stays in it. */
    URI link(final String... segments) {
        return UriBuilder.fromUri(base).segment(segments).build();
    }

    /** The organisation acting: the runas login, else the user of the HTTP Basic credentials. */
    RESTOrganisationRepresentation caller(final HttpHeaders headers, final String runAs) {
        String login = runAs;
        final String auth = headers.getHeaderString(HttpHeaders.AUTHORIZATION);
        if ((login == null || login.isEmpty()) && auth != null && auth.startsWith("Basic ")) {
            login = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2)[0];
        }
        final String wanted = login;
        return organisations.values().stream().filter(o -> o.getLogin().equals(wanted)).findFirst().orElse(null);
    }

    List<RESTUrlRepresentation> urlsOf(final RESTUrnRepresentation urn) {
        return urls.values().stream().filter(u -> u.getUrn().equals(urn.getSelf())).collect(Collectors.toList());
    }

    /** The error answer the API gives for the exception: its status with an ErrorResponse body. */
    static WebApplicationException fail(final RestApiException e) {
        return new WebApplicationException(e, Response.status(e.getStatus()).type(MediaType.APPLICATION_JSON)
            .entity(new ErrorResponse(e.getCode(), e.getMessage(), e.getStatus())).build());
    }

    static <T> T found(final T value, final String what) {
        if (value == null) {
            throw fail(new RESTUnexistingObjectException(what + " does not exist"));
        }
        return value;
    }

    /** Sets the value only when the request holds one. */
    static <V> void update(final V value, final Consumer<V> setter) {
        if (value != null) {
            setter.accept(value);
        }
    }

    /**
     * The items matching the query "key:value": the named field contains the value, case ignored.
     * Keys are matched without case, "_" and ".", so "ADDRESS_CITY" names "address.city".
     */
    static <T> List<T> select(final java.util.Collection<T> all, final String query,
                              final Map<String, Function<T, Object>> keys) {
        if (query == null || query.isEmpty()) {
            return new ArrayList<>(all);
        }
        final String[] keyValue = query.split(":", 2);
        final Function<T, Object> field = keys.get(keyValue[0].replaceAll("[_.]", "").toLowerCase(Locale.US));
        if (keyValue.length < 2 || field == null) {
            throw fail(new RESTInvalidQueryException("Query '" + query + "' is not one of key:value with a key of " + keys.keySet()));
        }
        final String value = keyValue[1].toLowerCase(Locale.US);
        return all.stream().filter(t -> String.valueOf(field.apply(t)).toLowerCase(Locale.US).contains(value))
            .collect(Collectors.toList());
    }

    static <T, K extends Comparable<? super K>> Comparator<T> by(final Function<T, K> key) {
        return Comparator.comparing(key, Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    /**
     * One page of the sorted items as a Collection, with Link headers (rel "next" first, then
     * "prev") to the neighbouring pages of the same request.
     */
    static <T> Response page(final List<T> items, final Comparator<T> order, final RESTSortOrder sortOrder,
                             final int offset, final int count, final UriInfo uriInfo) {
        items.sort(sortOrder == RESTSortOrder.DESC ? order.reversed() : order);
        final int from = Math.min(offset, items.size());
        final int to = Math.min(from + count, items.size());
        final List<Link> links = new ArrayList<>();
        if (to < items.size()) {
            links.add(pageLink(uriInfo, to, count, "next"));
        }
        if (from > 0) {
            links.add(pageLink(uriInfo, Math.max(0, from - count), count, "prev"));
        }
        return Response.ok(new Collection<>(new ArrayList<>(items.subList(from, to)), items.size()),
            MediaType.APPLICATION_JSON).links(links.toArray(new Link[0])).build();
    }

    private static Link pageLink(final UriInfo uriInfo, final int offset, final int count, final String rel) {
        return Link.fromUriBuilder(uriInfo.getRequestUriBuilder().replaceQueryParam("offset", offset)
            .replaceQueryParam("count", count)).rel(rel).build();
    }
}
