/*
 * Turns a Concept into a ConceptDescriptor built from its URI, code, code system id, name and
 * version, and display name. A null concept gives null.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.ConceptDescriptor;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Concept;

import java.util.UUID;

public class ConceptDescriptorConverter implements Converter<ConceptDescriptor, Concept> {

    private static final ConceptDescriptorConverter INSTANCE = new ConceptDescriptorConverter();

    private ConceptDescriptorConverter() {
        //NOP
    }

    public static ConceptDescriptorConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public ConceptDescriptor convert(Concept concept) {
        if (concept == null) {
            return null;
        }
        // The concept's code system is read without a check, so it must be non-null. Its id stays
        // null when absent. When present, it must be a valid UUID string, or UUID.fromString
        // throws IllegalArgumentException.
        UUID id = null;
        if(concept.getCodeSystem().getId() != null) {
            id = UUID.fromString(concept.getCodeSystem().getId());
        }
        // A null URI is passed on as null rather than as the text "null".
        return new ConceptDescriptor(concept.getUri() == null ? null : String.valueOf(concept.getUri()), concept.getCode(),
        id, concept.getCodeSystem().getName(), concept.getCodeSystem().getVersion(),
        concept.getDisplayName());
    }
}
