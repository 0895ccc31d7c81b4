package com.lorratec.model.core.annotation.characterization;

import java.io.Serializable;
import java.net.URI;
import java.util.Objects;

/**
 * A coded concept: code and display name in a code system, and the concept's URI.
 */
public class Concept implements Serializable {

    private static final long serialVersionUID = 6950569424532860207L;

    private CodeSystem codeSystem;
    protected String code;
    private String displayName;
    private URI uri;

    /**
     * For the field-based JSON mapper (JacksonTMObjectMapper), which fills the fields afterwards.
     */
    private Concept() {
    }

    public Concept(CodeSystem codeSystem, String code, String displayName, URI uri) {
        this.codeSystem = codeSystem;
        this.code = code;
        this.displayName = displayName;
        this.uri = uri;
    }

    public Concept(Concept concept) {
        this(concept.getCodeSystem(), concept.getCode(), concept.getDisplayName(), concept.getUri());
    }

    public CodeSystem getCodeSystem() {
        return codeSystem;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Compares the fields, not getUri: a subclass may compute its URI from the code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Concept concept = (Concept) o;
        return Objects.equals(codeSystem, concept.codeSystem) && Objects.equals(code, concept.code)
                && Objects.equals(displayName, concept.displayName) && Objects.equals(uri, concept.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codeSystem, code, displayName, uri);
    }
}
