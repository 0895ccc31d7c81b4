/*
 * Binds a resource URI to one serialized representation of it, with the type naming the format of
 * the data string. All three fields are final and set only in the constructor, so an instance does
 * not change after creation.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.io.Serializable;
import java.net.URI;
import java.util.Objects;

/**
 * The serialized form (e.g. TM 4.8.0 or AIM 3.1.1 XML) of the resource named by uri. The type
 * tells which format data is in.
 */
public class SemanticSerializedData implements Serializable {

    private static final long serialVersionUID = -2980411190745813541L;

    private final URI uri;
    private final AppConcept type;
    /**
     * The serialized text itself, stored exactly as given, so it may be null or empty.
     */
    private final String data;

    public SemanticSerializedData(URI uri, AppConcept type, String data) {
        this.uri = uri;
        this.type = type;
        this.data = data;
    }

    public URI getUri() {
        return uri;
    }

    public AppConcept getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SemanticSerializedData that = (SemanticSerializedData) o;
        // type is compared with ==. data is compared as a whole string, so the same resource
        // serialized with different whitespace gives unequal objects.
        return Objects.equals(uri, that.uri) && type == that.type && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, type, data);
    }
}
