package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.NamespaceResource;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTCreateNamespaceRequest;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceSortKey;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceSuggestion;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTUpdateNamespaceRequest;
import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTUrnSuggestion;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTDuplicationException;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnSortKey;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in part: the namespaces of the URN administration API stand-in, their URNs and the
 * suggestions of new names.
 */
public class NamespaceStandIn implements NamespaceResource {
    private static final Map<String, Function<RESTNamespaceRepresentation, Object>> KEYS =
        Map.of("name", RESTNamespaceRepresentation::getName, "comment", RESTNamespaceRepresentation::getComment);
    private final Store store;
    @Context
    private UriInfo uriInfo;

    NamespaceStandIn(final Store store) {
        this.store = store;
    }

    private static Comparator<RESTNamespaceRepresentation> order(final RESTNamespaceSortKey sortBy) {
        switch (sortBy) {
            case CREATED:
                return Store.by(RESTNamespaceRepresentation::getCreated);
            case LASTMODIFIED:
                return Store.by(RESTNamespaceRepresentation::getLastModified);
            default:
                return Store.by(RESTNamespaceRepresentation::getName);
        }
    }

    @Override
    public Response getNamespaces(final String queryFilter, final int offset, final int count,
                                  final RESTNamespaceSortKey sortBy, final RESTSortOrder sortOrder, final String runAsHeader) {
        return Store.page(Store.select(store.namespaces.values(), queryFilter, KEYS), order(sortBy), sortOrder,
            offset, count, uriInfo);
    }

    @Override
    public Response createNamespace(final String runAsHeader, final RESTCreateNamespaceRequest request) {
        final String name = request.getName();
        if (store.namespaces.containsKey(name)) {
            throw Store.fail(new RESTDuplicationException("Namespace " + name + " exists already"));
        }
        final RESTNamespaceRepresentation namespace = new RESTNamespaceRepresentation();
        namespace.setSelf(store.link("namespaces", "name", name));
        namespace.setName(name);
        namespace.setCreated(Instant.now());
        namespace.setLastModified(namespace.getCreated());
        namespace.setAllowsRegistration(true);
        namespace.setOwner(request.getOwner());
        namespace.setUrnNamingPolicy(request.getUrnNamingPolicy());
        namespace.setUrlPolicy(request.getUrlPolicy());
        namespace.setComment(request.getComment());
        namespace.setResolverUrl(request.getResolverUrl() == null ? null : request.getResolverUrl().toString());
        namespace.setUrns(store.link("namespaces", "name", name, "urns"));
        namespace.setUrnSuggestion(store.link("namespaces", "name", name, "urn-suggestion"));
        store.namespaces.put(name, namespace);
        return Response.created(namespace.getSelf()).entity(namespace).build();
    }

    @Override
    public RESTNamespaceRepresentation getNamespace(final String name, final String runAsHeader) {
        return Store.found(store.namespaces.get(name), "Namespace " + name);
    }

    @Override
    public Response getNamespaceForHeadRequest(final String name, final String runAsHeader) {
        getNamespace(name, runAsHeader);
        return Response.ok().build();
    }

    @Override
    public void updateNamespace(final String name, final String runAsHeader, final RESTUpdateNamespaceRequest request) {
        final RESTNamespaceRepresentation namespace = getNamespace(name, runAsHeader);
        Store.update(request.getAllowsRegistration(), namespace::setAllowsRegistration);
        Store.update(request.getOwner(), namespace::setOwner);
        Store.update(request.getUrnNamingPolicy(), namespace::setUrnNamingPolicy);
        Store.update(request.getUrlPolicy(), namespace::setUrlPolicy);
        Store.update(request.getComment(), namespace::setComment);
        Store.update(request.getResolverUrl(), url -> namespace.setResolverUrl(url.toString()));
        namespace.setLastModified(Instant.now());
    }

    @Override
    public void deleteNamespace(final String name, final String runAsHeader) {
        Store.found(store.namespaces.remove(name), "Namespace " + name);
    }

    /** The first count URNs of the form name-1, name-2, ... that are not registered yet. */
    @Override
    public RESTUrnSuggestion suggestURNForNamespaceByName(final String name, final int count, final String runAsHeader) {
        final RESTNamespaceRepresentation namespace = getNamespace(name, runAsHeader);
        final List<String> suggested = new ArrayList<>();
        for (int n = 1; suggested.size() < count; n++) {
            if (!store.urns.containsKey(name + "-" + n)) {
                suggested.add(name + "-" + n);
            }
        }
        final RESTUrnSuggestion suggestion = new RESTUrnSuggestion();
        suggestion.setSelf(namespace.getUrnSuggestion());
        suggestion.setNamespace(namespace.getSelf());
        suggestion.setSuggestedUrn(suggested);
        return suggestion;
    }

    @Override
    public Response getUrnsForNamespaceName(final String name, final String queryFilter, final int offset,
                                            final int count, final RESTUrnSortKey sortBy, final RESTSortOrder sortOrder,
                                            final String runAsHeader) {
        final RESTNamespaceRepresentation namespace = getNamespace(name, runAsHeader);
        final List<RESTUrnRepresentation> urns = store.urns.values().stream()
            .filter(urn -> urn.getNamespace().equals(namespace.getSelf())).collect(Collectors.toList());
        return Store.page(Store.select(urns, queryFilter, UrnStandIn.KEYS), UrnStandIn.order(sortBy), sortOrder,
            offset, count, uriInfo);
    }

    /** The first free name of the form urn:nbn:de:0001, urn:nbn:de:0002, ... */
    @Override
    public RESTNamespaceSuggestion suggestNamespace(final String runAsHeader) {
        int n = 1;
        while (store.namespaces.containsKey(String.format("urn:nbn:de:%04d", n))) {
            n++;
        }
        final RESTNamespaceSuggestion suggestion = new RESTNamespaceSuggestion();
        suggestion.setSelf(store.link("namespaces", "suggestion"));
        suggestion.setSuggestedName(String.format("urn:nbn:de:%04d", n));
        return suggestion;
    }
}
