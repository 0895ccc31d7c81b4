/*
 * Identifies a coding scheme by id, name and version. The public constructor sets all three and no
 * setter exists, so ordinary callers cannot change the fields after construction.
 */
package com.lorratec.model.core.annotation.characterization;

import java.io.Serializable;
import java.util.Objects;

/**
 * A coding scheme: its id (often an OID), name and version.
 */
public class CodeSystem implements Serializable {

    private static final long serialVersionUID = -3410417916113398040L;

    private String id;
    private String name;
    private String version;

    /**
     * For the field-based JSON mapper (JacksonTMObjectMapper), which fills the fields afterwards.
     */
    private CodeSystem() {
    }

    /**
     * Any of the three arguments may be null; SemanticCodeSystem, for example, passes a null
     * version.
     */
    public CodeSystem(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CodeSystem that = (CodeSystem) o;
        // All three fields must match, so the same id with a different version is a different code
        // system. The class comparison keeps a plain CodeSystem from equalling a
        // SemanticCodeSystem.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, version);
    }
}
