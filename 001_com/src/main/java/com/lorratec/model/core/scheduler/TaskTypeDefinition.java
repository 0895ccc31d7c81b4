/*
 * Describes one task kind: its owning TaskType, its names, and an optional list of entity types it
 * is limited to. TaskType builds one of these per constant and sets the type on it. The
 * no-argument constructor and the setters allow the object to be filled in field by field instead.
 */
package com.lorratec.model.core.scheduler;

import com.lorratec.core.EntityType;

import java.util.List;
import java.util.Objects;

public class TaskTypeDefinition {

    /**
     * Stays null until setType is called; TaskType sets it in its constructor and again in
     * getTaskTypeDefinition.
     */
    private TaskType type;

    private String displayName;

    private String technicalName;

    /**
     * A null or empty list both mean no limit, as isEntityTypeConstraints checks.
     */
    private List<EntityType> entityTypeConstraints;

    public TaskTypeDefinition() {
    }

    public TaskTypeDefinition(String displayName, String technicalName, List<EntityType> entityTypeConstraints) {
        this.displayName = displayName;
        this.technicalName = technicalName;
        this.entityTypeConstraints = entityTypeConstraints;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTechnicalName() {
        return technicalName;
    }

    public void setTechnicalName(String technicalName) {
        this.technicalName = technicalName;
    }

    public List<EntityType> getEntityTypeConstraints() {
        return entityTypeConstraints;
    }

    public void setEntityTypeConstraints(List<EntityType> entityTypeConstraints) {
        this.entityTypeConstraints = entityTypeConstraints;
    }

    public boolean isEntityTypeConstraints() {
        return entityTypeConstraints != null && !entityTypeConstraints.isEmpty();
    }

    /**
     * Uses List.contains, so for PREFETCHER, whose list is [DICOM_GATE], DICOM_GATE gives true and
     * any other entity type gives false; with no constraints, even null is allowed.
     */
    public boolean isEntityTypeAllowed(EntityType entityType) {
        if (isEntityTypeConstraints()) {
            return entityTypeConstraints.contains(entityType);
        } else {
            return true;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskTypeDefinition that = (TaskTypeDefinition) o;
        // The type is compared with == because enum constants are single instances; the other
        // three fields use null-safe Objects.equals.
        return type == that.type &&
                Objects.equals(displayName, that.displayName) &&
                Objects.equals(technicalName, that.technicalName) &&
                Objects.equals(entityTypeConstraints, that.entityTypeConstraints);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so changing any of them after the object is
        // used as a HashMap key or HashSet element changes its hash.
        return Objects.hash(type, displayName, technicalName, entityTypeConstraints);
    }

    @Override
    public String toString() {
        // The technical name is printed under the label propertyName.
        return "TaskTypeDefinition{" +
                "type=" + type +
                ", displayName='" + displayName + '\'' +
                ", propertyName='" + technicalName + '\'' +
                ", entityTypeConstraints=" + entityTypeConstraints +
                '}';
    }

}
