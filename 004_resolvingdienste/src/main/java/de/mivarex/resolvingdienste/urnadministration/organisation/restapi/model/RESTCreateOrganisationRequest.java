/*
 * Carries the JSON body for creating an organisation together with its primary contact. The
 * contact fields mirror the single-contact create request, with a primaryContact prefix.
 * Constraints sit on the getters, and the address is cascaded into RESTAddress's own constraints.
 * Only comment and the primary contact's function and comment may be null.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class RESTCreateOrganisationRequest {
    private String login;
    private String password;
    private String name;
    private String email;
    @Valid
    private RESTAddress address;
    private String comment;
    private String primaryContactSurname;
    private String primaryContactForename;
    private String primaryContactEmail;
    private String primaryContactPhone;
    private String primaryContactFunction;
    private String primaryContactComment;

    /**
     * Logins are 1 to 20 characters of letters, digits, hyphen and underscore. The size minimum is
     * what excludes the empty string that the pattern would allow.
     */
    @NotNull
    @Size(min = 1, max = 20)
    @Pattern(regexp = "[-_a-zA-Z0-9]*")
    public String getLogin() {
        return login;
    }

    public void setLogin(final String login) {
        this.login = login;
    }

    /**
     * Checked only for length, 8 to 20 characters, with no rule on content.
     */
    @NotNull
    @Size(min = 8, max = 20)
    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    @NotNull
    @Size(min = 1, max = 200)
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * The organisation email allows up to 254 characters, more than the 200 allowed for the
     * primary contact's email below.
     */
    @NotNull
    @Size(min = 6, max = 254)
    @Pattern(regexp = ".+@.+")
    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Required, and the Valid cascade applies RESTAddress's constraints to the nested object.
     */
    @NotNull
    @Valid
    public RESTAddress getAddress() {
        return address;
    }

    public void setAddress(final RESTAddress address) {
        this.address = address;
    }

    @Size(max = 1000)
    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * The primary contact's names are required, 1 to 50 characters each.
     */
    @NotNull
    @Size(min = 1, max = 50)
    public String getPrimaryContactSurname() {
        return primaryContactSurname;
    }

    public void setPrimaryContactSurname(final String primaryContactSurname) {
        this.primaryContactSurname = primaryContactSurname;
    }

    @NotNull
    @Size(min = 1, max = 50)
    public String getPrimaryContactForename() {
        return primaryContactForename;
    }

    public void setPrimaryContactForename(final String primaryContactForename) {
        this.primaryContactForename = primaryContactForename;
    }

    @NotNull
    @Size(min = 6, max = 200)
    @Pattern(regexp = ".+@.+")
    public String getPrimaryContactEmail() {
        return primaryContactEmail;
    }

    public void setPrimaryContactEmail(final String primaryContactEmail) {
        this.primaryContactEmail = primaryContactEmail;
    }

    /**
     * Same phone rule as for contacts: digits, spaces, plus, minus and parentheses, with at least
     * one character.
     */
    @NotNull
    @Size(min = 1, max = 50)
    @Pattern(regexp = "[-+() 0-9]*")
    public String getPrimaryContactPhone() {
        return primaryContactPhone;
    }

    public void setPrimaryContactPhone(final String primaryContactPhone) {
        this.primaryContactPhone = primaryContactPhone;
    }

    @Size(max = 100)
    public String getPrimaryContactFunction() {
        return primaryContactFunction;
    }

    public void setPrimaryContactFunction(final String primaryContactFunction) {
        this.primaryContactFunction = primaryContactFunction;
    }

    /**
     * Free-text fields have only an upper limit, so null or empty values pass.
     */
    @Size(max = 1000)
    public String getPrimaryContactComment() {
        return primaryContactComment;
    }

    public void setPrimaryContactComment(final String primaryContactComment) {
        this.primaryContactComment = primaryContactComment;
    }

    /**
     * The password is left out of the text, so logging the request does not print it; all other
     * fields appear.
     */
    @Override
    public String toString() {
        return String.format(
            "RESTCreateOrganisationRequest [login=%s, name=%s, email=%s, address=%s, comment=%s, primaryContactSurname=%s, primaryContactForename=%s, "
                + "primaryContactEmail=%s, primaryContactPhone=%s, primaryContactFunction=%s, primaryContactComment=%s]",
                login, name, email, address, comment, primaryContactSurname, primaryContactForename, primaryContactEmail, primaryContactPhone,
                primaryContactFunction, primaryContactComment);
    }
}
