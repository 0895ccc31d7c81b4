/*
 * Plain bean of a self URI, an id and six text fields, each with a getter and a setter. Nothing is
 * validated, so any field may be null or empty. toString is the only member that reads all the
 * fields together.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import java.net.URI;

/**
 * Response body for one contact of an organisation, with the fields of RESTCreateContactRequest
 * plus the contact's id and self link.
 */
public class RESTContactRepresentation {
    /**
     * java.net.URI is immutable, so sharing the same instance between objects cannot change it.
     */
    private URI self;
    private String id;
    private String surname;
    private String forename;
    private String email;
    private String phone;
    private String function;
    private String comment;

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

    public String getSurname() {
        return surname;
    }

    public void setSurname(final String surname) {
        this.surname = surname;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(final String forename) {
        this.forename = forename;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(final String function) {
        this.function = function;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with a null field shown as "null". A
        // contact with only the id "7" set reads "RESTContactRepresentation [self=null, id=7,
        // surname=null, ...]".
        return String.format("RESTContactRepresentation [self=%s, id=%s, surname=%s, forename=%s, email=%s, phone=%s, function=%s, comment=%s]",
            self, id, surname, forename, email, phone, function, comment);
    }
}
