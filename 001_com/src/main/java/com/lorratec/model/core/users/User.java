/*
 * Describes a user by login name, UID, given and family name, and the groups and roles it holds.
 * Groups are added one at a time through addGroup, while roles are replaced whole through
 * setRoles; both getters hand out the live lists, so changes made through them alter the user.
 * Equality and hash code cover all six fields.
 */
package com.lorratec.model.core.users;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A user of the system with the groups and roles it belongs to.
 */
public class User implements Serializable {

    private static final long serialVersionUID = -5513493766040787962L;

    private String loginName;
    private String userUID;
    private String givenName;
    private String familyName;
    /**
     * Both lists start empty, so a new user returns null from the getters only after setRoles is
     * given null.
     */
    private List<Group> groups = new ArrayList<>();
    private List<Role> roles = new ArrayList<>();

    public User() {
    }

    /**
     * Shallow copy: the group and role lists are shared with the source.
     */
    public User(User user) {
        // The source must not be null, or this first getter call throws NullPointerException.
        this.loginName = user.getLoginName();
        this.userUID = user.getUserUID();
        this.givenName = user.getGivenName();
        this.familyName = user.getFamilyName();
        this.groups = user.getGroups();
        this.roles = user.getRoles();
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /**
     * Recreates the list if it is null before adding, and duplicates are not checked, so adding
     * the same group twice keeps two entries.
     */
    public void addGroup(Group group) {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        groups.add(group);
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    /**
     * List comparison is order-sensitive, so users holding the same groups added in a different
     * order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return Objects.equals(loginName, user.loginName) && Objects.equals(userUID, user.userUID)
                && Objects.equals(givenName, user.givenName) && Objects.equals(familyName, user.familyName)
                && Objects.equals(groups, user.groups) && Objects.equals(roles, user.roles);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loginName, userUID, givenName, familyName, groups, roles);
    }
}
