/*
 * JPA entity on table "versioning" that records which entityVersion an entityType had against a
 * globalVersion at a given date. Rows get their id from the database identity column. The named
 * queries fetch the newest row for a type, rows that exactly repeat a type, version and global
 * version triple, and the newest row for a type and version. Equality covers every field,
 * including the generated id.
 */
package com.lorratec.config.model;

import com.lorratec.model.core.persistence.PersistenceEntity;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@NamedQueries({
        // Filters by type and keeps rows whose date equals that type's maximum date, so two rows
        // sharing the newest date are both returned.
        @NamedQuery(name = "EntityVersioning.findLastVersionByEntityType",
                query = "SELECT e FROM EntityVersioning e WHERE e.entityType = :entityType " +
                        "AND e.date IN (SELECT MAX(i.date) FROM EntityVersioning i WHERE i.entityType = :entityType)"),
        @NamedQuery(name = "EntityVersioning.findDuplicateVersioning",
                query = "SELECT e FROM EntityVersioning e WHERE e.entityType = :entityType " +
                        "AND e.entityVersion = :entityVersion AND e.globalVersion = :globalVersion"),
        @NamedQuery(name = "EntityVersioning.findEntityVersioning",
                query =
                        "SELECT e FROM EntityVersioning e " +
                                "WHERE e.entityType = :entityType AND e.entityVersion = :entityVersion AND e.date IN (SELECT MAX(i.date) FROM EntityVersioning i " +
                                "WHERE i.entityType = :entityType AND i.entityVersion = :entityVersion)")
})
@javax.persistence.Entity
@Table(name = "versioning")
public class EntityVersioning implements Serializable, Cloneable, PersistenceEntity<Integer> {

    // The database assigns the id on insert; before that the int stays 0, and getId boxes it, so
    // getId never returns null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    @Column(name = "entityType")
    private String entityType;

    @Column(name = "entityVersion")
    private String entityVersion;

    @Column(name = "globalVersion")
    private String globalVersion;

    @Column(name = "date")
    private LocalDateTime date;


    @Override
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityVersion() {
        return entityVersion;
    }

    public void setEntityVersion(String entityVersion) {
        this.entityVersion = entityVersion;
    }

    public String getGlobalVersion() {
        return globalVersion;
    }

    public void setGlobalVersion(String globalVersion) {
        this.globalVersion = globalVersion;
    }

    public LocalDateTime getDate() {
        return date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    // Because id is compared, an unsaved instance (id 0) never equals its persisted copy, even
    // when all other fields match.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntityVersioning that = (EntityVersioning) o;
        return id == that.id &&
                Objects.equals(entityType, that.entityType) &&
                Objects.equals(entityVersion, that.entityVersion) &&
                Objects.equals(globalVersion, that.globalVersion) &&
                Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, entityType, entityVersion, globalVersion, date);
    }

    // Shallow copy; every field is a primitive, a String or a LocalDateTime, so the copy shares no
    // mutable state.
    @Override
    public EntityVersioning clone() {
        try {
            return (EntityVersioning) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError("Unable to clone the entity");
        }
    }

    @Override
    public String toString() {
        return "EntityVersioning{" +
                "id=" + id +
                ", entityType='" + entityType + '\'' +
                ", entityVersion='" + entityVersion + '\'' +
                ", globalVersion='" + globalVersion + '\'' +
                ", date=" + date +
                '}';
    }
}
