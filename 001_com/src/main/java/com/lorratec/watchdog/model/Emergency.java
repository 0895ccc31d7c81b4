/*
 * JPA entity for an emergency raised against a configuration entity, carrying an alert code, a
 * description, three timestamps and a lifecycle status. The named queries drive the lifecycle.
 * They look up an emergency that is still open by its business id, find open emergencies whose
 * expiration date has passed, list those in an error state, and bulk-delete closed or expired rows
 * older than a cleanup date. New instances start as ACTIVE. Equality and hashing use every mapped
 * field except the generated primary key.
 */
package com.lorratec.watchdog.model;

import com.lorratec.watchdog.model.converter.LocalDateTimeConverter;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@NamedQueries({
    // The quoted status literals must match EmergencyStatus constant names, because
    // EnumType.STRING stores the name. Renaming a constant would make these queries stop matching
    // without a compile error. "Open" here means ACTIVE or ACTIVE_ERROR.
    @NamedQuery(name = "Emergency.findActiveEmergencyById", query = "SELECT e FROM Emergency e WHERE e.emergencyId = :emergencyId "
            + "AND (e.status = 'ACTIVE' OR e.status = 'ACTIVE_ERROR') ORDER BY e.emergencyId"),
    @NamedQuery(name = "Emergency.findExpiredEmergencies", query = "SELECT e FROM Emergency e WHERE e.expirationDate < :dateLimitToLive AND (e.status = 'ACTIVE' OR e.status = 'ACTIVE_ERROR')"),
    @NamedQuery(name = "Emergency.findErrorEmergencies", query = "SELECT e FROM Emergency e WHERE e.status = 'ACTIVE_ERROR' OR e.status = 'CLOSED_ERROR'"),
    @NamedQuery(name = "Emergency.deleteOldEmergencies", query = "DELETE FROM Emergency e WHERE (e.status = 'CLOSED' OR e.status = 'EXPIRED') AND e.lastModifDate < :dateCleanup")})
@Entity
@Table(name = "emergency")
public class Emergency implements Serializable {

    private static final long serialVersionUID = -8163352018244995266L;

    // The database fills this identity column on insert. Until the entity is persisted it keeps
    // the Java default of 0.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private int id;

    // Business identifier used by findActiveEmergencyById. It is separate from the generated
    // primary key `id`.
    @Column(name = "emergencyId")
    private String emergencyId;

    // Foreign key column entityId references the configuration Entity. It is written with a fully
    // qualified name because javax.persistence.Entity is also imported here.
    @ManyToOne
    @JoinColumn(name = "entityId")
    private com.lorratec.config.model.Entity entity;

    @Column(name = "alertCode")
    private String alertCode;

    @Column(name = "description")
    private String description;

    @Column(name = "creationDate")
    @Convert(converter = LocalDateTimeConverter.class)
    private LocalDateTime creationDate;

    @Column(name = "expirationDate")
    @Convert(converter = LocalDateTimeConverter.class)
    private LocalDateTime expirationDate;

    // The constructor does not set this field. It stays null until a setter is called, which keeps
    // the row out of deleteOldEmergencies.
    @Column(name = "lastModifDate")
    @Convert(converter = LocalDateTimeConverter.class)
    private LocalDateTime lastModifDate;

    // Initialised here, so both constructors yield an ACTIVE emergency unless setStatus changes
    // it.
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private EmergencyStatus status = EmergencyStatus.ACTIVE;

    public Emergency() {
    }

    // Sets only the business fields. The id is left to the database, lastModifDate stays null and
    // status stays ACTIVE.
    public Emergency(String emergencyId,
                     String alertCode,
                     String description,
                     com.lorratec.config.model.Entity entity,
                     LocalDateTime creationDate,
                     LocalDateTime expirationDate) {
        this.emergencyId    = emergencyId;
        this.alertCode      = alertCode;
        this.description    = description;
        this.creationDate   = creationDate;
        this.expirationDate = expirationDate;
        this.entity         = entity;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public String getEmergencyId() {
        return emergencyId;
    }

    public void setEmergencyId(String emergencyId) {
        this.emergencyId = emergencyId;
    }

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDateTime creationDate) {
        this.creationDate = creationDate;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public LocalDateTime getLastModifDate() {
        return lastModifDate;
    }

    public void setLastModifDate(LocalDateTime lastModifDate) {
        this.lastModifDate = lastModifDate;
    }

    // Uses the JVM default clock and time zone, the same basis as the other LocalDateTime values
    // compared in the named queries.
    public void setLastModifDateNow() {
        this.lastModifDate = LocalDateTime.now();
    }

    public EmergencyStatus getStatus() {
        return status;
    }

    public void setStatus(EmergencyStatus status) {
        this.status = status;
    }

    public com.lorratec.config.model.Entity getEntity() {
        return this.entity;
    }

    public void setEntity(com.lorratec.config.model.Entity entity) {
        this.entity = entity;
    }

    // Returns null when no entity is attached. EmergencyAttributeStatistic.ENTITY therefore yields
    // a null key for such emergencies.
    public String getEntityId() {
        return entity != null ? entity.getEntityId() : null;
    }

    // Compares every mapped field except the generated id, so a transient copy equals its
    // persisted counterpart when the data match. Status and lastModifDate take part, so changing
    // them changes equality. Avoid changing an instance while it sits in a hash-based collection.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Emergency emergency = (Emergency) o;

        if (emergencyId != null ? !emergencyId.equals(emergency.emergencyId) : emergency.emergencyId != null) {
            return false;
        }
        if (entity != null ? !entity.equals(emergency.entity) : emergency.entity != null) {
            return false;
        }
        if (alertCode != null ? !alertCode.equals(emergency.alertCode) : emergency.alertCode != null) {
            return false;
        }
        if (description != null ? !description.equals(emergency.description) : emergency.description != null) {
            return false;
        }
        if (creationDate != null ? !creationDate.equals(emergency.creationDate) : emergency.creationDate != null) {
            return false;
        }
        if (lastModifDate != null ? !lastModifDate.equals(emergency.lastModifDate) : emergency.lastModifDate != null) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough here.
        if (status != null ? status != emergency.status : emergency.status != null) {
            return false;
        }
        return expirationDate != null ? expirationDate.equals(emergency.expirationDate) : emergency.expirationDate == null;
    }

    // Combines the same fields as equals, each folded in with the usual 31 multiplier. Null fields
    // count as 0, which keeps the hash consistent with equals.
    @Override
    public int hashCode() {
        int result = emergencyId != null ? emergencyId.hashCode() : 0;
        result = 31 * result + (entity != null ? entity.hashCode() : 0);
        result = 31 * result + (alertCode != null ? alertCode.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (creationDate != null ? creationDate.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (lastModifDate != null ? lastModifDate.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The id is left out, and status is printed under the label "statut".
        return "Emergency{"
                + "emergencyId='" + emergencyId + '\''
                + ", entity=" + entity
                + ", alertCode='" + alertCode + '\''
                + ", description='" + description + '\''
                + ", creationDate=" + creationDate
                + ", expirationDate=" + expirationDate
                + ", lastModifDate=" + lastModifDate
                + ", statut=" + status
                + '}';
    }
}
