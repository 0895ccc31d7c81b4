/*
 * Carries the JSON body for creating a contact. The Bean Validation constraints sit on the
 * getters, so they check property values after the body is bound. Surname, forename, email and
 * phone are required; function and comment are optional.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class RESTCreateContactRequest {
    private String surname;
    private String forename;
    private String email;
    private String phone;
    private String function;
    private String comment;

    @NotNull
    @Size(min = 1, max = 50)
    public String getSurname() {
        return surname;
    }

    public void setSurname(final String surname) {
        this.surname = surname;
    }

    @NotNull
    @Size(min = 1, max = 50)
    public String getForename() {
        return forename;
    }

    public void setForename(final String forename) {
        this.forename = forename;
    }

    @NotNull
    @Size(min = 6, max = 200)
    @Pattern(regexp = ".+@.+")
    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * The pattern alone would allow an empty string, but the size minimum of one rejects it.
     * Digits, spaces, plus, minus and parentheses are allowed.
     */
    @NotNull
    @Size(min = 1, max = 50)
    @Pattern(regexp = "[-+() 0-9]*")
    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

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
        return String.format("RESTCreateContactRequest [surname=%s, forename=%s, email=%s, phone=%s, function=%s, comment=%s]",
            surname, forename, email, phone, function, comment);
    }
}
