/*
 * Holds a template's id, title and description plus the URI that addresses it as a
 * SemanticResource. The URI is either given through setUri or generated by buildUri, which appends
 * a fresh random UUID under the template part of the instance base. Equality and hash code cover
 * all four fields, URI included, so two templates with the same text but different URIs are
 * unequal.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.io.Serializable;
import java.net.URI;
import java.util.Objects;
import java.util.UUID;

/**
 * Template (form) a document follows, addressed by URI.
 */
public class SemanticTemplate implements SemanticResource, Serializable {

    private static final long serialVersionUID = -6170339457781950512L;

    private String id;
    private String title;
    private String description;

    private URI uri;

    public SemanticTemplate() {
    }

    /**
     * Overwrites any URI set before, and each call draws a new UUID, so calling it twice gives two
     * different addresses.
     */
    @Override
    public void buildUri() {
        // Template base followed by a random UUID, as for documents.
        uri = InstanceBaseUriSingleton.getInstance().resolve(AppConcept.TEMPLATE.getUriLocalPart() + "/" + UUID.randomUUID());
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SemanticTemplate that = (SemanticTemplate) o;
        return Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && Objects.equals(description, that.description) && Objects.equals(uri, that.uri);
    }

    /**
     * Uses the same four fields as equals; because the URI is one of them, call buildUri or setUri
     * before storing the template in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, description, uri);
    }
}
