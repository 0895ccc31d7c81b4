/*
 * Carries the JSON body for patching an organisation, with the same fields as the create request
 * plus oldPassword. No field is required: Size and Pattern pass on null, so only values that are
 * present are checked, each against the same bounds as on creation. The address, when present, is
 * cascaded into RESTAddress's constraints.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

public class RESTUpdateOrganisationRequest {
    private String login;
    private String password;
    /**
     * oldPassword has no counterpart in the create request. Nothing here ties it to password, so
     * any pairing between the two is up to the code that handles the update.
     */
    private String oldPassword;
    private String name;
    private String email;
    private RESTAddress address;
    private String comment;
    private String primaryContactSurname;
    private String primaryContactForename;
    private String primaryContactEmail;
    private String primaryContactPhone;
    private String primaryContactFunction;
    private String primaryContactComment;


    /**
     * A supplied login must meet the create rule: 1 to 20 letters, digits, hyphens or underscores.
     */
    @Size(min = 1, max = 20)
    @Pattern(regexp = "[-_a-zA-Z0-9]*")
    public String getLogin() {
        return login;
    }

    public void setLogin(final String login) {
        this.login = login;
    }

    /**
     * Both password fields are checked only for length, 8 to 20 characters, and only when present.
     */
    @Size(min = 8, max = 20)
    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    @Size(min = 8, max = 20)
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(final String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Size(min = 1, max = 200)
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Same 254-character limit as the create request's organisation email.
     */
    @Size(min = 6, max = 254)
    @Pattern(regexp = ".+@.+")
    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Valid sits only on the getter here. The cascade skips a null address, and a present one must
     * satisfy RESTAddress's constraints.
     */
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
     * Primary contact fields keep the create bounds but drop NotNull, so an empty name is rejected
     * while an absent one passes.
     */
    @Size(min = 1, max = 50)
    public String getPrimaryContactSurname() {
        return primaryContactSurname;
    }

    public void setPrimaryContactSurname(final String primaryContactSurname) {
        this.primaryContactSurname = primaryContactSurname;
    }

    @Size(min = 1, max = 50)
    public String getPrimaryContactForename() {
        return primaryContactForename;
    }

    public void setPrimaryContactForename(final String primaryContactForename) {
        this.primaryContactForename = primaryContactForename;
    }

    @Size(min = 6, max = 200)
    @Pattern(regexp = ".+@.+")
    public String getPrimaryContactEmail() {
        return primaryContactEmail;
    }

    public void setPrimaryContactEmail(final String primaryContactEmail) {
        this.primaryContactEmail = primaryContactEmail;
    }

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

    @Size(max = 1000)
    public String getPrimaryContactComment() {
        return primaryContactComment;
    }

    public void setPrimaryContactComment(final String primaryContactComment) {
        this.primaryContactComment = primaryContactComment;
    }

    /**
     * Neither password nor oldPassword appears in the text, so logging the request prints no
     * password.
     */
    @Override
    public String toString() {
        return String.format("RESTUpdateOrganisationRequest [login=%s, name=%s, email=%s, address=%s, comment=%s, primaryContactSurname=%s, "
            + "primaryContactForename=%s, primaryContactEmail=%s, primaryContactPhone=%s, primaryContactFunction=%s, primaryContactComment=%s]",
            login, name, email, address, comment, primaryContactSurname, primaryContactForename, primaryContactEmail,
            primaryContactPhone, primaryContactFunction, primaryContactComment);
    }
}
