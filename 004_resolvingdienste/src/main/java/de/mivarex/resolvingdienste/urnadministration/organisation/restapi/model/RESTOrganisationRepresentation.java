/*
 * Holds the JSON body returned for an organisation: its id, login, timestamps, details, primary
 * contact fields and link URIs. It appears only as a response type in the organisation resource
 * and carries no password field. It has no validation annotations, so the setters accept any
 * value, null included.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import de.mivarex.resolvingdienste.urnadministration.restapi.marshaller.InstantAdapter;

import java.net.URI;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class RESTOrganisationRepresentation {
    /**
     * A URI rather than a bare id, so a client can follow it as is.
     */
    private URI self;
    /**
     * Identifier and login are kept apart, because the resource offers lookup by each through
     * separate /id/{id} and /login/{login} paths.
     */
    private String id;
    private String login;
    /**
     * Creation and last change times as Instants. Both getters pass through InstantAdapter when
     * marshalled, and that adapter decides their text form.
     */
    private Instant created;
    private Instant lastModified;
    private String name;
    private String email;
    /**
     * Uses the same RESTAddress type as the create and update requests, but without their
     * validation.
     */
    private RESTAddress address;
    private String comment;
    /**
     * Primary contact data is flattened into the organisation instead of nested, matching the
     * field names of the create request.
     */
    private String primaryContactSurname;
    private String primaryContactForename;
    private String primaryContactEmail;
    private String primaryContactPhone;
    private String primaryContactFunction;
    private String primaryContactComment;
    /**
     * Contacts and namespaces are given as URIs, not as embedded lists; the lists themselves come
     * from the resource's contacts and namespaces endpoints.
     */
    private URI contacts;
    private URI namespaces;

    public URI getSelf() {
        return self;
    }

    public void setSelf(final URI self) {
        this.self = self;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(final String login) {
        this.login = login;
    }

    @XmlJavaTypeAdapter(InstantAdapter.class)
    public Instant getCreated() {
        return created;
    }

    public void setCreated(final Instant created) {
        this.created = created;
    }

    @XmlJavaTypeAdapter(InstantAdapter.class)
    public Instant getLastModified() {
        return lastModified;
    }

    public void setLastModified(final Instant lastModified) {
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public RESTAddress getAddress() {
        return address;
    }

    public void setAddress(final RESTAddress address) {
        this.address = address;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public String getPrimaryContactSurname() {
        return primaryContactSurname;
    }

    public void setPrimaryContactSurname(final String primaryContactSurname) {
        this.primaryContactSurname = primaryContactSurname;
    }

    public String getPrimaryContactForename() {
        return primaryContactForename;
    }

    public void setPrimaryContactForename(final String primaryContactForename) {
        this.primaryContactForename = primaryContactForename;
    }

    public String getPrimaryContactEmail() {
        return primaryContactEmail;
    }

    public void setPrimaryContactEmail(final String primaryContactEmail) {
        this.primaryContactEmail = primaryContactEmail;
    }

    public String getPrimaryContactPhone() {
        return primaryContactPhone;
    }

    public void setPrimaryContactPhone(final String primaryContactPhone) {
        this.primaryContactPhone = primaryContactPhone;
    }

    public String getPrimaryContactFunction() {
        return primaryContactFunction;
    }

    public void setPrimaryContactFunction(final String primaryContactFunction) {
        this.primaryContactFunction = primaryContactFunction;
    }

    public String getPrimaryContactComment() {
        return primaryContactComment;
    }

    public void setPrimaryContactComment(final String primaryContactComment) {
        this.primaryContactComment = primaryContactComment;
    }

    public URI getContacts() {
        return contacts;
    }

    public void setContacts(final URI contacts) {
        this.contacts = contacts;
    }

    public URI getNamespaces() {
        return namespaces;
    }

    public void setNamespaces(final URI namespaces) {
        this.namespaces = namespaces;
    }

    /**
     * Lists every field, including the link URIs and timestamps. Instant and URI values print
     * through their own toString, not through InstantAdapter.
     */
    @Override
    public String toString() {
        return String
            .format("RESTOrganisationRepresentation [self=%s, id=%s, login=%s, created=%s, lastModified=%s, name=%s, email=%s, "
                + "address=%s, comment=%s, primaryContactSurname=%s, primaryContactForename=%s, primaryContactEmail=%s, primaryContactPhone=%s, "
                + "primaryContactFunction=%s, primaryContactComment=%s, contacts=%s, namespaces=%s]",
                self, id, login, created, lastModified, name, email, address, comment, primaryContactSurname, primaryContactForename,
                primaryContactEmail, primaryContactPhone, primaryContactFunction, primaryContactComment, contacts, namespaces);
    }
}
