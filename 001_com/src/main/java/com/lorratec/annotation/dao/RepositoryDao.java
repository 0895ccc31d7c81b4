/*
 * Stores, reads and deletes serialized data by URI: storeSerializedData returns the URI later
 * passed to getSerializedData or deleteSerializedData, and the list methods do the same for
 * several items at once. Failures raise RepositoryException.
 */
package com.lorratec.annotation.dao;

import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;
import com.lorratec.repository.services.exception.RepositoryException;

import java.net.URI;
import java.util.List;

/**
 * The repository is an area for large size binary data.
 * Serialized data are stored here.
 */
public interface RepositoryDao {

    SemanticSerializedData getSerializedData(URI serializedDataUri) throws RepositoryException;

    URI storeSerializedData(SemanticSerializedData serializedData) throws RepositoryException;

    List<URI> storeSerializedDataList(List<SemanticSerializedData> serializedDataList) throws RepositoryException;

    void deleteSerializedData(URI serializedDataUri) throws RepositoryException;

    void deleteSerializedDataList(List<URI> serializedDataUriList) throws RepositoryException;

}
