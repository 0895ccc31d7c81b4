package com.lorratec.core.measure.model;

/**
 * Coded concept accessors. ConceptDescriptor maps the code value, scheme designator, scheme
 * version and meaning onto its own fields.
 */
public interface DescribedConcept {

    /**
     * Id
     */
    String getCodeValue();
    /**
     * Id
     */
    void setCodeValue(String codeValue);

    /**
     * Nom de la taxonomie
     */
    String getCodingSchemeDesignator();
    /**
     * Nom de la taxonomie
     */
    void setCodingSchemeDesignator(String codingSchemeDesignator);

    /**
     * Version de la taxonomie
     */
    String getCodingSchemeVersion();
    /**
     * Version de la taxonomie
     */
    void setCodingSchemeVersion(String codingSchemeVersion);

    /**
     * Nom du concept
     */
    String getCodeMeaning();
    /**
     * Nom du concept
     */
    void setCodeMeaning(String codeMeaning);
}
