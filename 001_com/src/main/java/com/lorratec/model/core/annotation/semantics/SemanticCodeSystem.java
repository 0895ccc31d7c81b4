/*
 * Extends a code system with a namespace URI that is fixed in the constructor. The URI joins the
 * three inherited fields in equality and hashing.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.characterization.CodeSystem;

import java.net.URI;
import java.util.Objects;

/**
 * Code system with the namespace URI its concepts live under.
 */
public class SemanticCodeSystem extends CodeSystem {

    private static final long serialVersionUID = 1650957391417294137L;

    private final URI uri;

    public SemanticCodeSystem(String id, String name, String version, URI uri) {
        super(id, name, version);
        this.uri = uri;
    }

    public SemanticCodeSystem(String id, String name, URI uri) {
        // Delegates with a null version, for code systems that have none.
        this(id, name, null, uri);
    }

    public URI getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        // CodeSystem.equals compares runtime classes, so a plain CodeSystem and a
        // SemanticCodeSystem are never equal in either direction. Two semantic code systems must
        // also share the same URI.
        if (!super.equals(o)) return false;
        if (!(o instanceof SemanticCodeSystem)) return false;
        return Objects.equals(uri, ((SemanticCodeSystem) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), uri);
    }
}
