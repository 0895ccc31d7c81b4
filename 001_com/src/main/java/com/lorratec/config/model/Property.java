/*
 * A JPA entity for one named configuration value, tied to a version and a scope, with a status and
 * a soft-delete date. The named queries pick rows by the status names DRAFT, ACTIVE, REFERENCE and
 * ARCHIVE. Most of them also drop rows whose deleteDate is set, which @SQLDelete fills in instead
 * of removing the row. The setters trim text, and equals and hashCode compare text ignoring case.
 * The JPA callbacks stamp lastModifDate on insert and update, and compareTo orders rows by name,
 * scope, newest version and then status.
 */
package com.lorratec.config.model;

import com.lorratec.config.model.converter.EntityIdentityConverter;
import com.lorratec.config.model.converter.VersionConverter;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.model.core.persistence.PersistenceEntity;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.SQLDelete;

/**
 * The status literals match because status is stored by enum constant name (EnumType.STRING).
 * getProperties, getHistoryProperties and getPropertiesToCleanup are the only queries here that do
 * not filter on deleteDate, so they also return soft-deleted rows.
 */
@NamedQueries({
        // Parameters by query: getDuplicateProperties takes name, version and scope and finds any
        // non-archived row with that key. getMatchingReferenceProperties takes three scopes named
        // site, type and name. getPropertiesToCleanup groups ARCHIVE rows and returns count, name,
        // scope and version, the same order as the PropertyCleanupInfo constructor, for groups
        // larger than :limit.
        @NamedQuery(name = "Property.getPropertiesByName", query = "SELECT p FROM Property p WHERE p.name = :propName AND p.status = 'ACTIVE' AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getPropertiesByType", query = "SELECT p FROM Property p WHERE p.status = 'ACTIVE' AND p.type = :type AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getPropertiesByTypeAndName", query = "SELECT p FROM Property p WHERE p.status = 'ACTIVE' AND p.type = :type AND p.name = :name AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getProperties", query = "SELECT p FROM Property p"),
        @NamedQuery(name = "Property.getActiveProperties", query = "SELECT p FROM Property p WHERE p.status = 'ACTIVE' AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getWorkingProperties", query = "SELECT p FROM Property p WHERE (p.status = 'ACTIVE' OR p.status = 'DRAFT') AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getDuplicateProperties", query = "SELECT p FROM Property p WHERE p.name = :name AND p.version = :version AND p.scope = :scope AND p.status <> 'ARCHIVE' AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getDraftProperties", query = "SELECT p FROM Property p WHERE p.status = 'DRAFT' AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getReferenceProperties", query = "SELECT p FROM Property p WHERE p.status = 'REFERENCE' AND p.deleteDate IS NULL"),
        @NamedQuery(name = "Property.getMatchingReferenceProperties", query = "SELECT p FROM Property p WHERE p.status = 'REFERENCE' AND p.deleteDate IS NULL AND (p.scope = :site OR p.scope = :type OR p.scope = :name)"),
        @NamedQuery(name = "Property.getHistoryProperties", query = "SELECT p FROM Property p WHERE p.name = :name AND p.status = 'ARCHIVE' AND p.version = :version AND p.scope = :scope ORDER BY p.lastModifDate DESC"),
        @NamedQuery(name = "Property.getScopes", query = "SELECT p.scope FROM Property p WHERE p.deleteDate IS NULL AND (p.status = 'ACTIVE' OR p.status = 'DRAFT') "
                + " GROUP BY p.scope ORDER BY p.scope"),
        @NamedQuery(name = "Property.getDictionaryScopes", query = "SELECT p.scope FROM Property p WHERE p.deleteDate IS NULL AND p.status = 'REFERENCE' GROUP BY p.scope ORDER BY p.scope"),
        @NamedQuery(name = "Property.getPropertiesToCleanup", query = "SELECT count(p) as count, p.name, p.scope, p.version FROM Property p WHERE p.status = 'ARCHIVE' group by p.name, p.scope, p.version having count(p) > :limit")
})
@javax.persistence.Entity
@SQLDelete(sql = "UPDATE property SET deleteDate = current_timestamp WHERE id = ?")
@Table(name = "property")
public class Property
        implements Serializable, Cloneable, Comparable<Property>, PersistenceEntity<Integer> {

    private static final long serialVersionUID = 6583487198790686387L;

    // The database identity column assigns this on insert, so it stays 0 on a new object until it
    // is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    @Column(name = "name")
    private String name = null;

    @Column(name = "value")
    private String value = null;

    // Both versions go through VersionConverter, and they are null when the string constructor
    // gets an empty or null version.
    @Column(name = "version")
    @Convert(converter = VersionConverter.class)
    private Version version = null;

    @Column(name = "maxCompatibilityVersion")
    @Convert(converter = VersionConverter.class)
    private Version maxCompatibilityVersion = null;

    @Column(name = "scope")
    @Convert(converter = EntityIdentityConverter.class)
    private EntityIdentity scope = null;

    // New objects start as STR type and DRAFT status, but either constructor can overwrite these
    // with null.
    @Column(name = "type")
    @Enumerated(EnumType.STRING)
    private PropertyType type = PropertyType.STR;

    @Column(name = "description")
    private String description = null;

    @Column(name = "defaultValue")
    private String defaultValue = null;

    @Column(name = "comment")
    private String comment = null;

    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private PropertyStatus status = PropertyStatus.DRAFT;

    @Column(name = "modifDate")
    private LocalDateTime lastModifDate = null;

    // A non-null value marks the row as soft-deleted. It is set either by setDeleteDateNow or by
    // the @SQLDelete statement when the entity is removed.
    @Column(name = "deleteDate")
    private LocalDateTime deleteDate = null;


    // JPA uses this constructor to build entities from query results, with all fields at their
    // declared defaults.
    public Property() {

    }

    // Copies every field except id, so the copy has id 0 and is inserted as a new row if
    // persisted. Versions and scope get new instances. A null argument leaves the defaults, DRAFT
    // and STR.
    public Property(Property property) {
        if (property != null) {
            this.setName(property.getName());
            this.setValue(property.getValue());
            this.setVersion(property.getVersion() != null ? new Version(property.getVersion()) : null);
            this.setMaxCompatibilityVersion(property.getMaxCompatibilityVersion() != null ? new Version(property.getMaxCompatibilityVersion()) : null);
            this.setScope(new EntityIdentity(property.getScope()));
            this.setType(property.getType());
            this.setDescription(property.getDescription());
            this.setDefaultValue(property.getDefaultValue());
            this.setComment(property.getComment());
            this.setStatus(property.getStatus());
            this.setLastModifDate(property.getLastModifDate() != null ? property.getLastModifDate() : null);
            this.setDeleteDate(property.getDeleteDate() != null ? property.getDeleteDate() : null);
        }
    }

    // Version strings that are null or empty become null versions. A null scope is turned into ""
    // so that EntityIdentity.valueOf never gets null. Dates stay null until the insert callback
    // sets lastModifDate.
    public Property(String name, String value, String ver, String maxVer, String scope, PropertyType type,
                    String desc, String def, String cmt, PropertyStatus status) {
        this.setName(name);
        this.setValue(value);
        this.setVersion(StringUtils.isNotEmpty(ver) ? Version.valueOf(ver) : null);
        this.setMaxCompatibilityVersion(StringUtils.isNotEmpty(maxVer) ? Version.valueOf(maxVer) : null);
        this.setScope(EntityIdentity.valueOf(scope != null ? scope : ""));
        this.setType(type);
        this.setDescription(desc);
        this.setDefaultValue(def);
        this.setComment(cmt);
        this.setStatus(status);
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    // Like the value, description, default and comment setters, this trims surrounding whitespace
    // and keeps null as null, so " foo " is stored as "foo".
    public void setName(final String name) {
        String propName = name;
        if (name != null) {
            propName = name.trim();
        }
        this.name = propName;
    }

    public String getName() {
        return this.name;
    }

    public void setValue(final String value) {
        String propValue = value;
        if (value != null) {
            propValue = value.trim();
        }
        this.value = propValue;
    }

    public String getValue() {
        return this.value;
    }

    public void setVersion(final Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return this.version;
    }

    // Returns null when no version is set, while getScopeAsString returns "" for a missing scope.
    public String getVersionAsString() {
        if (version == null) {
            return null;
        }
        return this.version.toString();
    }

    public void setMaxCompatibilityVersion(final Version version) {
        this.maxCompatibilityVersion = version;
    }

    public Version getMaxCompatibilityVersion() {
        return this.maxCompatibilityVersion;
    }

    public String getMaxCompatibilityVersionAsString() {
        if (this.maxCompatibilityVersion == null) {
            return null;
        }
        return this.maxCompatibilityVersion.toString();
    }

    public boolean isMaxCompatibilityVersionDefined() {
        return this.maxCompatibilityVersion != null;
    }

    public void setScope(final EntityIdentity scope) {
        this.scope = scope;
    }

    public EntityIdentity getScope() {
        return this.scope;
    }

    public String getScopeAsString() {
        if (scope != null) {
            return scope.toString();
        }
        return "";
    }

    public void setType(final PropertyType type) {
        this.type = type;
    }

    public PropertyType getType() {
        return this.type;
    }

    public void setDescription(final String description) {
        String propDescription = description;
        if (description != null) {
            propDescription = description.trim();
        }
        this.description = propDescription;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDefaultValue(final String value) {
        String propDefault = value;
        if (value != null) {
            propDefault = value.trim();
        }
        this.defaultValue = propDefault;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setComment(final String comment) {
        String propComment = comment;
        if (comment != null) {
            propComment = comment.trim();
        }
        this.comment = propComment;
    }

    public String getComment() {
        return this.comment;
    }

    public void setStatus(final PropertyStatus status) {
        this.status = status;
    }

    public PropertyStatus getStatus() {
        return this.status;
    }

    public void setLastModifDate(final LocalDateTime date) {
        this.lastModifDate = date;
    }

    // Uses the system clock in the default time zone.
    public void setLastModifDateNow() {
        this.setLastModifDate(LocalDateTime.now());
    }

    public LocalDateTime getLastModifDate() {
        return this.lastModifDate;
    }

    public void setDeleteDate(final LocalDateTime date) {
        this.deleteDate = date;
    }

    public void setDeleteDateNow() {
        this.setDeleteDate(LocalDateTime.now());
    }

    public LocalDateTime getDeleteDate() {
        return this.deleteDate;
    }

    public boolean isDeleted() {
        return this.deleteDate != null;
    }

    // Each non-null field is multiplied by 31 before it is folded in, and a null field adds 0.
    // Text fields go through ignoreCaseHash so they agree with the equalsIgnoreCase checks in
    // equals. The hash includes id and lastModifDate, so it changes when the row is first
    // persisted and on every update.
    @Override
    public int hashCode() {
        int hash = 97;

        hash = 31 * hash + this.id;
        hash = 31 * hash + (this.name != null ? 31 * ignoreCaseHash(this.name) : 0);
        hash = 31 * hash + (this.value != null ? 31 * ignoreCaseHash(this.value) : 0);
        hash = 31 * hash + (this.version != null ? 31 * this.version.hashCode() : 0);
        hash = 31 * hash + (this.maxCompatibilityVersion != null ? 31 * this.maxCompatibilityVersion.hashCode() : 0);
        hash = 31 * hash + (this.scope != null ? 31 * this.scope.hashCode() : 0);
        hash = 31 * hash + (this.type != null ? 31 * this.type.hashCode() : 0);
        hash = 31 * hash + (this.description != null ? 31 * ignoreCaseHash(this.description) : 0);
        hash = 31 * hash + (this.defaultValue != null ? 31 * ignoreCaseHash(this.defaultValue) : 0);
        hash = 31 * hash + (this.comment != null ? 31 * ignoreCaseHash(this.comment) : 0);
        hash = 31 * hash + (this.status != null ? 31 * this.status.hashCode() : 0);
        hash = 31 * hash + (this.lastModifDate != null ? 31 * this.lastModifDate.hashCode() : 0);
        hash = 31 * hash + (this.deleteDate != null ? 31 * this.deleteDate.hashCode() : 0);

        return hash;
    }

    // Text fields are compared ignoring case, so their hash folds case the same way.
    private static int ignoreCaseHash(final String s) {
        int h = 0;
        // Walks the string one code point at a time and maps each to upper case and then lower
        // case. For example, "AB" and "ab" both give 31*97+98 = 3105.
        for (int i = 0; i < s.length(); ) {
            final int cp = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    // Two properties are equal only if they are the same class and every field matches, including
    // id and both dates. Text fields are compared ignoring case, and a null field equals only a
    // null field.
    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return false;

        final Property prop = (Property) obj;

        if (this.id != prop.id) return false;
        if ((this.name != null) != (prop.name != null)
                || (this.name != null && !this.name.equalsIgnoreCase(prop.name))) return false;
        if ((this.value != null) != (prop.value != null)
                || (this.value != null && !this.value.equalsIgnoreCase(prop.value))) return false;
        if ((this.version != null) != (prop.version != null)
                || (this.version != null && !this.version.equals(prop.version))) return false;
        // Uses the same null check as the other fields, through isMaxCompatibilityVersionDefined.
        if (this.isMaxCompatibilityVersionDefined() != prop.isMaxCompatibilityVersionDefined()
                || (this.isMaxCompatibilityVersionDefined() && !this.maxCompatibilityVersion.equals(prop.maxCompatibilityVersion)))
            return false;
        if ((this.scope != null) != (prop.scope != null)
                || (this.scope != null && !this.scope.equals(prop.scope))) return false;
        if ((this.type != null) != (prop.type != null)
                || (this.type != null && !this.type.equals(prop.type))) return false;
        if ((this.description != null) != (prop.description != null)
                || (this.description != null && !this.description.equalsIgnoreCase(prop.description)))
            return false;
        if ((this.defaultValue != null) != (prop.defaultValue != null)
                || (this.defaultValue != null && !this.defaultValue.equalsIgnoreCase(prop.defaultValue)))
            return false;
        if ((this.comment != null) != (prop.comment != null)
                || (this.comment != null && !this.comment.equalsIgnoreCase(prop.comment))) return false;
        if ((this.status != null) != (prop.status != null)
                || (this.status != null && !this.status.equals(prop.status))) return false;
        if ((this.lastModifDate != null) != (prop.lastModifDate != null)
                || (this.lastModifDate != null && !this.lastModifDate.equals(prop.lastModifDate)))
            return false;
        if ((this.deleteDate != null) != (prop.deleteDate != null)
                || (this.deleteDate != null && !this.deleteDate.equals(prop.deleteDate))) return false;

        return true;
    }

    // Both objects need a non-null name, scope, version and status, or this throws
    // NullPointerException. Names that are equal ignoring case fall through to scope, while names
    // that differ are ordered case-sensitively. The order ignores value, type and dates.
    @Override
    public int compareTo(final Property o) {
        // Order: name, scope, version desc, status

        if (!this.name.equalsIgnoreCase(o.name)) return this.name.compareTo(o.name);

        if (!this.getScope().equals(o.getScope()))
            return this.getScope().compareTo(o.getScope());

        // Negated so that higher versions sort first, for example 2.0 before 1.5.
        if (!this.getVersion().equals(o.getVersion()))
            return -this.getVersion().compareTo(o.getVersion());

        // ACTIVE sorts ahead of every other status. The other statuses are ordered by the text of
        // their display names.
        if (this.getStatus() == PropertyStatus.ACTIVE && o.getStatus() != PropertyStatus.ACTIVE)
            return -1;
        if (this.getStatus() != PropertyStatus.ACTIVE && o.getStatus() == PropertyStatus.ACTIVE)
            return 1;

        return this.getStatus().getDisplayName().compareTo(o.getStatus().getDisplayName());
    }

    // Leaves out description, defaultValue and comment.
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("Property");
        sb.append(" [");
        sb.append("id=").append(this.id).append(", ");
        sb.append("name=").append(this.name).append(", ");
        sb.append("value=").append(this.value).append(", ");
        sb.append("version=").append(this.version).append(", ");
        sb.append("maxCompatibilityVersion=").append(this.maxCompatibilityVersion).append(", ");
        sb.append("scope=").append(this.scope).append(", ");
        sb.append("type=").append(this.type).append(", ");
        sb.append("status=").append(this.status).append(", ");
        sb.append("lastModifDate=").append(this.lastModifDate).append(", ");
        sb.append("deleteDate=").append(this.deleteDate);
        sb.append("]");

        return sb.toString();
    }

    // Stamps the current time unless the status is REFERENCE and a lastModifDate is already set.
    // In that case the supplied date is kept, so imported reference rows keep their own timestamp.
    @PrePersist
    public void onInsert() {
        if ((this.status != PropertyStatus.REFERENCE) || (this.status == PropertyStatus.REFERENCE && this.lastModifDate == null))
            this.setLastModifDateNow();
    }

    // Every update restamps the row, so a date set by the caller does not survive an update.
    @PreUpdate
    public void onUpdate() {
        this.setLastModifDateNow();
    }

}
