package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.OrganisationResource;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTContactRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateContactRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateOrganisationRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationSortKey;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTUpdateContactRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTUpdateOrganisationRequest;
import de.mivarex.resolvingdienste.urnadministration.restapi.exception.RESTDuplicationException;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in part: the organisations of the URN administration API stand-in and their contacts.
 */
public class OrganisationStandIn implements OrganisationResource {
    private static final Map<String, Function<RESTOrganisationRepresentation, Object>> KEYS = Map.of(
        "name", RESTOrganisationRepresentation::getName, "email", RESTOrganisationRepresentation::getEmail,
        "comment", RESTOrganisationRepresentation::getComment,
        "addressstreet", o -> o.getAddress() == null ? null : o.getAddress().getStreet(),
        "addresspostcode", o -> o.getAddress() == null ? null : o.getAddress().getPostcode(),
        "addresscity", o -> o.getAddress() == null ? null : o.getAddress().getCity());
    private final Store store;
    @Context
    private UriInfo uriInfo;

    OrganisationStandIn(final Store store) {
        this.store = store;
    }

    private static Comparator<RESTOrganisationRepresentation> order(final RESTOrganisationSortKey sortBy) {
        switch (sortBy) {
            case NAME:
                return Store.by(RESTOrganisationRepresentation::getName);
            case CREATED:
                return Store.by(RESTOrganisationRepresentation::getCreated);
            case LASTMODIFIED:
                return Store.by(RESTOrganisationRepresentation::getLastModified);
            default:
                return Store.by(o -> Long.valueOf(o.getId()));
        }
    }

    @Override
    public Response getOrganisations(final String query, final int offset, final int count,
                                     final RESTOrganisationSortKey sortBy, final RESTSortOrder sortOrder, final String login) {
        return Store.page(Store.select(store.organisations.values(), query, KEYS), order(sortBy), sortOrder,
            offset, count, uriInfo);
    }

    @Override
    public Response createOrganisation(final String login, final RESTCreateOrganisationRequest request) {
        if (store.organisations.values().stream().anyMatch(o -> o.getLogin().equals(request.getLogin()))) {
            throw Store.fail(new RESTDuplicationException("Login " + request.getLogin() + " exists already"));
        }
        final RESTOrganisationRepresentation organisation = new RESTOrganisationRepresentation();
        organisation.setId(store.nextId());
        organisation.setSelf(store.link("organisations", "id", organisation.getId()));
        organisation.setLogin(request.getLogin());
        organisation.setCreated(Instant.now());
        organisation.setLastModified(organisation.getCreated());
        organisation.setName(request.getName());
        organisation.setEmail(request.getEmail());
        organisation.setAddress(request.getAddress());
        organisation.setComment(request.getComment());
        organisation.setPrimaryContactSurname(request.getPrimaryContactSurname());
        organisation.setPrimaryContactForename(request.getPrimaryContactForename());
        organisation.setPrimaryContactEmail(request.getPrimaryContactEmail());
        organisation.setPrimaryContactPhone(request.getPrimaryContactPhone());
        organisation.setPrimaryContactFunction(request.getPrimaryContactFunction());
        organisation.setPrimaryContactComment(request.getPrimaryContactComment());
        organisation.setContacts(store.link("organisations", "id", organisation.getId(), "contacts"));
        organisation.setNamespaces(store.link("organisations", "id", organisation.getId(), "namespaces"));
        store.organisations.put(organisation.getId(), organisation);
        return Response.created(organisation.getSelf()).entity(organisation).build();
    }

    @Override
    public RESTOrganisationRepresentation getOrganisationById(final String id, final String login) {
        return Store.found(store.organisations.get(id), "Organisation " + id);
    }

    @Override
    public void updateOrganisation(final String id, final String login, final RESTUpdateOrganisationRequest request) {
        final RESTOrganisationRepresentation organisation = getOrganisationById(id, login);
        Store.update(request.getLogin(), organisation::setLogin);
        Store.update(request.getName(), organisation::setName);
        Store.update(request.getEmail(), organisation::setEmail);
        Store.update(request.getAddress(), organisation::setAddress);
        Store.update(request.getComment(), organisation::setComment);
        Store.update(request.getPrimaryContactSurname(), organisation::setPrimaryContactSurname);
        Store.update(request.getPrimaryContactForename(), organisation::setPrimaryContactForename);
        Store.update(request.getPrimaryContactEmail(), organisation::setPrimaryContactEmail);
        Store.update(request.getPrimaryContactPhone(), organisation::setPrimaryContactPhone);
        Store.update(request.getPrimaryContactFunction(), organisation::setPrimaryContactFunction);
        Store.update(request.getPrimaryContactComment(), organisation::setPrimaryContactComment);
        organisation.setLastModified(Instant.now());
    }

    @Override
    public void deleteOrganisation(final String id, final String login) {
        Store.found(store.organisations.remove(id), "Organisation " + id);
        store.contacts.remove(id);
    }

    @Override
    public RESTOrganisationRepresentation getOrganisationByLogin(final String id, final String login) {
        return store.organisations.values().stream().filter(o -> o.getLogin().equals(id)).findFirst()
            .orElseGet(() -> Store.found(null, "Organisation with login " + id));
    }

    @Override
    public Collection<RESTNamespaceRepresentation> getNamespacesForOrganisationId(final String id, final String login) {
        final RESTOrganisationRepresentation organisation = getOrganisationById(id, login);
        final List<RESTNamespaceRepresentation> owned = store.namespaces.values().stream()
            .filter(n -> organisation.getSelf().equals(n.getOwner())).collect(Collectors.toList());
        return new Collection<>(owned, owned.size());
    }

    private Map<String, RESTContactRepresentation> contactsOf(final String id, final String login) {
        getOrganisationById(id, login);
        return store.contacts.computeIfAbsent(id, key -> new ConcurrentHashMap<>());
    }

    @Override
    public Collection<RESTContactRepresentation> getContactsById(final String id, final String login) {
        final List<RESTContactRepresentation> all = new ArrayList<>(contactsOf(id, login).values());
        return new Collection<>(all, all.size());
    }

    @Override
    public Response createContactForOrganisationId(final String id, final String login,
                                                   final RESTCreateContactRequest request) {
        final RESTContactRepresentation contact = new RESTContactRepresentation();
        contact.setId(store.nextId());
        contact.setSelf(store.link("organisations", "id", id, "contacts", "id", contact.getId()));
        contact.setSurname(request.getSurname());
        contact.setForename(request.getForename());
        contact.setEmail(request.getEmail());
        contact.setPhone(request.getPhone());
        contact.setFunction(request.getFunction());
        contact.setComment(request.getComment());
        contactsOf(id, login).put(contact.getId(), contact);
        return Response.created(contact.getSelf()).entity(contact).build();
    }

    @Override
    public RESTContactRepresentation getContactByOrganisationIdAndId(final String id, final String contactId,
                                                                     final String login) {
        return Store.found(contactsOf(id, login).get(contactId), "Contact " + contactId);
    }

    @Override
    public void updateContact(final String id, final String contactId, final String login,
                              final RESTUpdateContactRequest request) {
        final RESTContactRepresentation contact = getContactByOrganisationIdAndId(id, contactId, login);
        Store.update(request.getSurname(), contact::setSurname);
        Store.update(request.getForename(), contact::setForename);
        Store.update(request.getEmail(), contact::setEmail);
        Store.update(request.getPhone(), contact::setPhone);
        Store.update(request.getFunction(), contact::setFunction);
        Store.update(request.getComment(), contact::setComment);
    }

    @Override
    public void deleteContact(final String id, final String contactId, final String login) {
        Store.found(contactsOf(id, login).remove(contactId), "Contact " + contactId);
    }
}
