/*
 * Carries the JSON body for changing a contact, with the same fields and bounds as the create
 * request but nothing required. Bean Validation treats null as valid for Size and Pattern, so an
 * omitted field passes and only supplied values are checked.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class RESTUpdateContactRequest {
    private String surname;
    private String forename;
    private String email;
    private String phone;
    private String function;
    private String comment;

    /**
     * An empty surname fails the minimum of one, so an empty string is rejected while null passes.
     */
    @Size(min = 1, max = 50)
    public String getSurname() {
        return surname;
    }

    public void setSurname(final String surname) {
        this.surname = surname;
    }

    @Size(min = 1, max = 50)
    public String getForename() {
        return forename;
    }

    public void setForename(final String forename) {
        this.forename = forename;
    }

    @Size(min = 6, max = 200)
    @Pattern(regexp = ".+@.+")
    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    @Size(min = 1, max = 50)
    @Pattern(regexp = "[-+() 0-9]*")
    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    /**
     * Function and comment have no minimum, so an empty string passes for them.
     */
    @Size(max = 100)
    public String getFunction() {
        return function;
    }

    public void setFunction(final String function) {
        this.function = function;
    }

    @Size(max = 1000)
    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return String.format("RESTUpdateContactRequest [surname=%s, forename=%s, email=%s, phone=%s, function=%s, comment=%s]",
            surname, forename, email, phone, function, comment);
    }
}
