/*
 * Holds an id, name and value triple that can only be set through the three-argument constructor,
 * as no setters exist; the no-argument constructor leaves all three null.
 */
package com.lorratec.model.core.users;

import java.io.Serializable;
import java.util.Objects;

/**
 * One named preference value of a user.
 */
public class UserProperty implements Serializable {

    private static final long serialVersionUID = 7747389640213391420L;

    private String id;
    private String name;
    private String value;

    public UserProperty() {
    }

    public UserProperty(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Equal only when id, name and value all match, with null matching null; the hash code below
     * uses the same three fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProperty that = (UserProperty) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, value);
    }
}
