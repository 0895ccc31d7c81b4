/*
 * Task kinds, each owning a TaskTypeDefinition that holds its display and technical names and the
 * entity types it may run on. A null constraint list, as for TESTING, allows any entity type.
 */
package com.lorratec.model.core.scheduler;

import com.lorratec.core.EntityType;

import java.util.Arrays;

public enum TaskType {

    TESTING(new TaskTypeDefinition("Debug task", "testing", null)),

    PREFETCHER(new TaskTypeDefinition("Prefetcher", "prefetcher", Arrays.asList(EntityType.DICOM_GATE))),

    DICOM_SEND(new TaskTypeDefinition("Dicom send", "dicom.send", Arrays.asList(EntityType.DICOM_GATE)));


    private TaskTypeDefinition definition;


    TaskType(TaskTypeDefinition definition) {
        // Links the definition back to its owning constant so that getType works on it.
        definition.setType(this);
        this.definition = definition;
    }

    public TaskTypeDefinition getTaskTypeDefinition() {
        // The type is set again on every call because the shared definition is mutable, and a
        // caller may have changed it through setType.
        definition.setType(this);
        return definition;
    }

    public String getDisplayName() {
        return definition.getDisplayName();
    }

    public String getTechnicalName() {
        return definition.getTechnicalName();
    }

}
