/*
 * Registry contract for semantic annotations: registering them singly or as a list, finding
 * annotation URIs by patient, study, series, image, UUID or characterization concepts, and
 * checking which given URIs already exist. Every method signals failure with RegistryException.
 */
package com.lorratec.annotation.dao;

import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticConcept;
import com.lorratec.registry.services.exception.RegistryException;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface AnnotationDao {

    void registerAnnotation(SemanticAnnotation annotation) throws RegistryException;

    void registerAnnotationList(List<SemanticAnnotation> annotations) throws RegistryException;

    /**
     * The excludeDeleted flag recurs on the four identifier lookups below, so all five share one
     * filtering option.
     */
    List<URI> getAnnotationUriListFromPatientUri(URI patientUri, boolean excludeDeleted) throws RegistryException;

    List<URI> getAnnotationUriListFromStudyInstanceUid(String studyInstanceUid, boolean excludeDeleted) throws RegistryException;

    List<URI> getAnnotationUriListFromSeriesInternalId(String seriesInternalId, boolean excludeDeleted) throws RegistryException;

    List<URI> getAnnotationUriListFromSeriesInstanceUid(String seriesInstanceUid, boolean excludeDeleted) throws RegistryException;

    List<URI> getAnnotationUriListFromImageSopInstanceUid(String imageSopInstanceUid, boolean excludeDeleted) throws RegistryException;

    URI getAnnotationUriFromUuid(String uuid) throws RegistryException;

    List<SemanticConcept> getCharacterizationObjectConcepts() throws RegistryException;

    List<SemanticConcept> getCharacterizationValueConcepts(SemanticConcept characterizationObjectConcept) throws RegistryException;

    /**
     * Keys are characterization object concepts, each with its list of value concepts, the same
     * pairing that the two concept lookups above return.
     */
    List<URI> getAnnotationUriListFromCharacterization(Map<SemanticConcept, List<SemanticConcept>> mapCharacterizationObjectCharacterizationValueList) throws RegistryException;

    Map<URI, List<String>> getExistingAnnotationInternalIdMapFromUriList(List<URI> annotationUriList) throws RegistryException;

    /**
     * Takes and returns a set of URIs, so duplicates in the input collapse before the lookup.
     */
    Set<URI> getExistingAnnotationUriSetIn(Set<URI> annotationUriSet) throws RegistryException;

}
