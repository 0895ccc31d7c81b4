/*
 * Registry contract for semantic documents: storing one, and finding the URI of the document that
 * holds a given annotation; failures surface as RegistryException.
 */
package com.lorratec.annotation.dao;

import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.registry.services.exception.RegistryException;

import java.net.URI;

public interface DocumentDao {

    void registerDocument(SemanticDocument document) throws RegistryException;

    URI getDocumentUriFromAnnotationUri(URI annotationUri) throws RegistryException;

}
