/*
 * Serializable value holder for a group's id, name and description, compared by all three fields.
 */
package com.lorratec.model.core.users;

import java.io.Serializable;
import java.util.Objects;

public class Group implements Serializable {

    private static final long serialVersionUID = 5071237650873261841L;

    private String id;
    private String name;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares id, name and description null-safely, and the getClass check means a subclass
     * instance never equals a plain Group.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Group that = (Group) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(description, that.description);
    }

    /**
     * Hashes the same three fields as equals, so changing any of them after the group is put in a
     * hash-based collection makes it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, description);
    }
}
