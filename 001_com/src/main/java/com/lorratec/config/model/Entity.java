/*
 * JPA entity mapped to table "entity", holding one row per entity: its id, name, host, home
 * directory, last activity time, status, versions, OS details, URLs, capability flags and a
 * soft-delete flag. Two named queries read rows, by a substring of the id or by group, both
 * ordered by id. Every field is reached through a plain getter and setter. equals and hashCode
 * compare every field except entityGroup, including the transient globalVersion, so two loads of
 * the same row differ once any field, such as the activity time, changes. clone returns a shallow
 * copy.
 */
package com.lorratec.config.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorratec.model.core.persistence.PersistenceEntity;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@javax.persistence.Entity
@NamedQueries({
		// The parameter is wrapped in % on both sides, so idPart "ab" matches ids "ab", "xab" and
		// "aby"; a % or _ inside idPart also acts as a LIKE wildcard.
		@NamedQuery(name = "Entity.findEntityByPartOfId", query = "SELECT e FROM Entity e WHERE e.entityId LIKE CONCAT('%', :idPart, '%') ORDER BY e.entityId") ,
		@NamedQuery(name = "Entity.findEntityByGroup", query = "SELECT e FROM Entity e WHERE e.entityGroup = :group ORDER BY e.entityId")
})
@Table(name = "entity")
public class Entity implements Serializable, Cloneable, PersistenceEntity<String> {
    private static final long serialVersionUID = 1L;

    // The string id is not generated, so it must be set, through a constructor or setEntityId,
    // before the entity is persisted; getId returns the same value.
    @Id
    @Column(name = "entityId")
    private String entityId;

    @Column(name = "entityName")
    private String entityName;

    @Column(name = "hostname")
    private String hostname;

    @Column(name = "dateLastActivity")
    private LocalDateTime dateLastActivity;

    // Bean Validation rejects an empty status string, but a null status passes @Size.
    @Column(name = "status")
    @Size(min = 1)
    private String status;

    @Column(name = "version")
    private String version;

    // Not stored in the table and only filled through setGlobalVersion, yet it still takes part in
    // equals, hashCode and toString.
    @Transient
    private String globalVersion;

    // Server OS Architecture
    @Column(name = "osArch")
    private String osArch;

    // Server OS Name
    @Column(name = "osName")
    private String osName;

    // findEntityByGroup compares this association against its :group parameter; it is left out of
    // equals, hashCode and toString.
    @ManyToOne
    @JoinColumn(name = "groupId")
    private EntityGroup entityGroup;

    @Column(name = "uiUrl")
    private String uiUrl;

    @Column(name = "apiUrl")
    private String apiUrl;

    // The column name differs from the field, and the accessors drop the "is" prefix, as in
    // isSchedulerEngineAvailable and setSchedulerEngineAvailable.
    @Column(name = "schedulerEngine")
    private boolean isSchedulerEngineAvailable;

    @Column(name = "isTmEntity")
    private boolean isTmEntity;

    @Column(name = "isMonitored")
    private boolean isMonitored;

    // Entity home directory
    @Column(name = "homeDirectory")
    private String homeDirectory;

    // Persisted as column isDeleted but kept out of JSON output, so clients never see the
    // soft-delete flag.
    @JsonIgnore
    @Column(name = "isDeleted")
    private boolean markedAsDeleted;

    // JPA needs the no-argument constructor to build instances when loading rows.
    public Entity() {
    }

    public Entity(String entityId) {
        this.entityId = entityId;
    }

    // Sets the id through the single-argument constructor, then the other four values; every
    // remaining field keeps its default (null or false).
    public Entity(String entityId, String entityName, String hostname, LocalDateTime date, String status) {
        this(entityId);
        this.entityName = entityName;
        this.hostname = hostname;
        dateLastActivity = date;
        this.status = status;
    }

    // Implements PersistenceEntity<String> by returning entityId; @JsonIgnore stops the same value
    // appearing a second time in JSON as "id" next to "entityId".
    @Override
    @JsonIgnore
    public String getId() {
        return entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }


    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getHomeDirectory() {
        return homeDirectory;
    }

    public void setHomeDirectory(String homeDirectory) {
        this.homeDirectory = homeDirectory;
    }

    public LocalDateTime getDateLastActivity() {
        return dateLastActivity;
    }

    public void setDateLastActivity(LocalDateTime dateLastEvent) {
        dateLastActivity = dateLastEvent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setGlobalVersion(String globalVersion) {
        this.globalVersion = globalVersion;
    }

    public String getGlobalVersion() {
        return globalVersion;
    }

    public void setOsArch(String arch) {
        this.osArch = arch;
    }

    // Fixes the JSON name to "osArch", matching the field and setOsArch, instead of a name derived
    // from the upper-case "OS" in the getter.
    @JsonProperty("osArch")
    public String getOSArch() {
        return osArch;
    }

    public void setOsName(String name) {
        this.osName = name;
    }

    public String getOsName() {
        return osName;
    }

    public EntityGroup getEntityGroup() {
        return entityGroup;
    }

    public void setEntityGroup(EntityGroup entityGroup) {
        this.entityGroup = entityGroup;
    }

    public String getUiUrl() {
        return uiUrl;
    }

    public void setUiUrl(String url) {
        this.uiUrl = url;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String url) {
        this.apiUrl = url;
    }

    public boolean isSchedulerEngineAvailable() {
        return isSchedulerEngineAvailable;
    }

    public void setSchedulerEngineAvailable(boolean schedulerEngineAvailable) {
        isSchedulerEngineAvailable = schedulerEngineAvailable;
    }

    public boolean isTmEntity() {
        return isTmEntity;
    }

    public void setTmEntity(boolean isTmEntity) {
        this.isTmEntity = isTmEntity;
    }

    public boolean isMonitored() {
        return isMonitored;
    }

    public void setMonitored(boolean monitored) {
        isMonitored = monitored;
    }

    public boolean isMarkedAsDeleted() {
        return markedAsDeleted;
    }

    public void setMarkedAsDeleted(boolean markedAsDeleted) {
        this.markedAsDeleted = markedAsDeleted;
    }

    // getClass() is used rather than instanceof, so only objects of exactly this class can be
    // equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Entity entity = (Entity) o;

        // Each string check is null-safe: two nulls count as equal, while a null against a value
        // does not.
        if (entityId != null ? !entityId.equals(entity.entityId) : entity.entityId != null) return false;
        if (entityName != null ? !entityName.equals(entity.entityName) : entity.entityName != null) return false;
        if (hostname != null ? !hostname.equals(entity.hostname) : entity.hostname != null) return false;
        if (homeDirectory != null ? !homeDirectory.equals(entity.homeDirectory) : entity.homeDirectory != null)
            return false;
        if (dateLastActivity != null ? !dateLastActivity.equals(entity.dateLastActivity) : entity.dateLastActivity != null)
            return false;
        if (version != null ? !version.equals(entity.version) : entity.version != null) return false;
        if (globalVersion != null ? !globalVersion.equals(entity.globalVersion) : entity.globalVersion != null)
            return false;
        if (osArch != null ? !osArch.equals(entity.osArch) : entity.osArch != null) return false;
        if (osName != null ? !osName.equals(entity.osName) : entity.osName != null) return false;
        if (apiUrl != null ? !apiUrl.equals(entity.apiUrl) : entity.apiUrl != null) return false;
        if (uiUrl != null ? !uiUrl.equals(entity.uiUrl) : entity.uiUrl != null) return false;
        if (this.isSchedulerEngineAvailable != entity.isSchedulerEngineAvailable) return false;
        if (this.isTmEntity != entity.isTmEntity) return false;
        if (this.isMonitored != entity.isMonitored) return false;
        if (this.markedAsDeleted != entity.markedAsDeleted) return false;
        return status != null ? status.equals(entity.status) : entity.status == null;

    }

    // Folds the same fields that equals compares into a 31-based polynomial, so equal objects hash
    // alike; an all-null, all-false object yields a fixed number built only from the four boolean
    // terms.
    @Override
    public int hashCode() {
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (entityName != null ? entityName.hashCode() : 0);
        result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
        result = 31 * result + (homeDirectory != null ? homeDirectory.hashCode() : 0);
        result = 31 * result + (dateLastActivity != null ? dateLastActivity.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (globalVersion != null ? globalVersion.hashCode() : 0);
        result = 31 * result + (osArch != null ? osArch.hashCode() : 0);
        result = 31 * result + (osName != null ? osName.hashCode() : 0);
        result = 31 * result + (uiUrl != null ? uiUrl.hashCode() : 0);
        result = 31 * result + (apiUrl != null ? apiUrl.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the result
        // even though the flag is a primitive.
        result = 31 * result + Boolean.valueOf(isSchedulerEngineAvailable).hashCode();
        result = 31 * result + Boolean.valueOf(isTmEntity).hashCode();
        result = 31 * result + Boolean.valueOf(isMonitored).hashCode();
        result = 31 * result + Boolean.valueOf(markedAsDeleted).hashCode();
        return result;
    }

    // Strings are quoted with single quotes and the boolean flags are quoted too; entityGroup is
    // left out.
    @Override
    public String toString() {
        return "Entity{" +
                "entityId='" + entityId + '\'' +
                ", entityName='" + entityName + '\'' +
                ", hostname='" + hostname + '\'' +
                ", homeDirectory='" + homeDirectory + '\'' +
                ", dateLastActivity=" + dateLastActivity +
                ", status='" + status + '\'' +
                ", version='" + version + '\'' +
                ", globalVersion='" + globalVersion + '\'' +
                ", osArch='" + osArch + '\'' +
                ", osName='" + osName + '\'' +
                ", uiUrl='" + uiUrl + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", isSchedulerEngineAvailable='" + isSchedulerEngineAvailable + '\'' +
                ", isTmEntity='" + isTmEntity + '\'' +
                ", isMonitored='" + isMonitored + '\'' +
                ", markedAsDeleted=" + markedAsDeleted +
                '}';
    }

    // Object.clone copies the fields one to one, so the copy shares the same EntityGroup instance;
    // the catch block cannot run because the class implements Cloneable.
    @Override
    public Entity clone() {
        try {
            return (Entity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError("Unable to clone the entity");
        }
    }
}
