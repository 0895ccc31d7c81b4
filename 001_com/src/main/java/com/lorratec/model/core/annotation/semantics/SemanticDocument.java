/*
 * Groups semantic annotations under a title, a description and a template, and gives the group its
 * own URI under the document base. The URI is not set by the constructor; it comes from setUri or
 * from either buildUri method. Both buildUri methods produce the same shape: base, document local
 * part, slash, UUID.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.UUID;

public class SemanticDocument implements SemanticResource, Serializable {

    private static final long serialVersionUID = 1475859818681295291L;

    private SemanticTemplate semanticTemplate;
    private List<SemanticAnnotation> semanticAnnotations;
    private String title;
    private String description;

    private URI uri;

    public SemanticDocument() {
    }

    /**
     * The trailing slash makes a later resolve append to the path rather than replace its last
     * segment.
     */
    public static URI getBaseURI() {
        return InstanceBaseUriSingleton.getInstance().resolve(AppConcept.DOCUMENT.getUriLocalPart() + "/");
    }

    /**
     * Uses a caller-supplied UUID, so for a given base the same UUID always gives the same URI;
     * buildUri() instead draws a random UUID.
     */
    public void buildUri(String uuid) {
        this.uri = getBaseURI().resolve(uuid);
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance().resolve(AppConcept.DOCUMENT.getUriLocalPart() + "/" + UUID.randomUUID());
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public SemanticTemplate getSemanticTemplate() {
        return semanticTemplate;
    }

    public void setSemanticTemplate(SemanticTemplate semanticTemplate) {
        this.semanticTemplate = semanticTemplate;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<SemanticAnnotation> getSemanticAnnotations() {
        return semanticAnnotations;
    }

    public void setSemanticAnnotations(List<SemanticAnnotation> semanticAnnotations) {
        this.semanticAnnotations = semanticAnnotations;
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

}
