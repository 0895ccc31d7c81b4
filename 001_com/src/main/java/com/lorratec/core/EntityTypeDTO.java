/*
 * Holds the id, description, name, short name and profile flag of one entity type. EntityType
 * builds one per constant with the name lower-cased and hands callers clones, so each caller gets
 * its own copy.
 */
package com.lorratec.core;

import java.io.Serializable;
import java.util.Objects;

public class EntityTypeDTO implements Cloneable, Serializable {
    private static final long serialVersionUID = -2625404281186418383L;
    private int id;
    private String description;
    private String name;
    private String shortName;
    private boolean needProfile;

    /**
     * Leaves id at 0, the strings null and needProfile false; equals and hashCode accept those
     * nulls through Objects.
     */
    public EntityTypeDTO() {
    }

    public EntityTypeDTO(int id, String description, String name, String shortName, boolean needProfile) {
        this.id = id;
        this.description = description;
        this.name = name;
        this.shortName = shortName;
        this.needProfile = needProfile;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isNeedProfile() {
        return needProfile;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Copies every field shallowly; sharing the Strings is harmless because they are
            // immutable. The class implements Cloneable, so the catch branch is not reached.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // won't happen
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than instanceof keeps subclass instances unequal to this
        // class, so equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        EntityTypeDTO that = (EntityTypeDTO) o;

        if (id != that.id) return false;
        if (needProfile != that.needProfile) return false;
        if (!Objects.equals(description, that.description)) return false;
        if (!Objects.equals(name, that.name)) return false;
        return Objects.equals(shortName, that.shortName);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal DTOs hash alike.
        return Objects.hash(id, description, name, shortName, needProfile);
    }

    @Override
    public String toString() {
        return "EntityTypeDTO{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", needProfile=" + needProfile +
                '}';
    }
}
