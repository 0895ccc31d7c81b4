/*
 * Maps one row of the entityGroup table to a group with a database-generated id, a name and a
 * description, which JPA loads and saves through the annotated fields.
 */
package com.lorratec.config.model;

import com.lorratec.model.core.persistence.PersistenceEntity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A named group of entities (see {@link Entity#getEntityGroup()}).
 */
@javax.persistence.Entity
@Table(name = "entityGroup")
public class EntityGroup implements Serializable, PersistenceEntity<Integer> {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills the id on insert, so the id stays null for a group that has not been
     * persisted yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Integer id;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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
     * Equality uses id and name only, so two groups that differ only in description are equal.
     * Because hashCode includes the id, a group's hash changes once its id is assigned, so a group
     * added to a HashSet before saving may not be found there afterwards.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntityGroup that = (EntityGroup) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "EntityGroup{id=" + id + ", name='" + name + "'}";
    }
}
