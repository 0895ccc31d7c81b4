/*
 * Extends Characterization with a URI and offers semantic views of its sub-characterizations,
 * object and value. Two read-only static maps translate between CharacterizationType and the
 * matching application concept in both directions. Wrapping a plain characterization copies it
 * through the parent constructor and then assigns a fresh random URI. As a result, wrapping the
 * same source twice yields two objects whose URIs differ, so equals reports them as unequal.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.characterization.CharacterizationType;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class SemanticCharacterization extends Characterization implements SemanticResource {

    private static final long serialVersionUID = -4778062824725618860L;

    public static final Map<CharacterizationType, AppConcept> CHARACTERIZATION_TYPE_CONCEPT;

    public static final Map<AppConcept, CharacterizationType> CONCEPT_CHARACTERIZATION_TYPE;

    static {
        // Holds one entry for each CharacterizationType constant, so every type has a concept.
        final Map<CharacterizationType, AppConcept> map1 = new HashMap<>();
        map1.put(CharacterizationType.IMAGING_OBSERVATION, AppConcept.CHARACTERIZATION_IMAGING_OBSERVATION);
        map1.put(CharacterizationType.PHYSICAL_ENTITY, AppConcept.CHARACTERIZATION_PHYSICAL_ENTITY);
        map1.put(CharacterizationType.INFERENCE, AppConcept.CHARACTERIZATION_INFERENCE);
        map1.put(CharacterizationType.OTHERS, AppConcept.CHARACTERIZATION_OTHER);

        CHARACTERIZATION_TYPE_CONCEPT = Collections.unmodifiableMap(map1);

        // Inverts the first map. Collectors.toMap throws IllegalStateException on a repeated key,
        // so if two types ever mapped to one concept, class initialisation would fail rather than
        // silently drop an entry.
        final Map<AppConcept, CharacterizationType> map2 = CHARACTERIZATION_TYPE_CONCEPT.entrySet().stream().collect(
                Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));

        CONCEPT_CHARACTERIZATION_TYPE = Collections.unmodifiableMap(map2);
    }

    private URI uri;

    public SemanticCharacterization() {
    }

    public SemanticCharacterization(Characterization characterization) {
        super(characterization);
        buildUri();
    }

    @Override
    public void buildUri() {
        // Builds the URI from the base, the characterization local part, a slash and a random
        // UUID; each call replaces the previous URI.
        uri = InstanceBaseUriSingleton.getInstance().resolve(AppConcept.CHARACTERIZATION.getUriLocalPart() + "/" + UUID.randomUUID());
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    /**
     * Wraps each sub-characterization that is not yet semantic, giving it a new random URI on
     * every call; the returned list is new each time.
     */
    public List<SemanticCharacterization> getSemanticCharacterizations() {
        List<SemanticCharacterization> semanticCharacterizations = new ArrayList<>();

        for (Characterization subCharacterization : subCharacterizations) {
            if (subCharacterization instanceof SemanticCharacterization) {
                semanticCharacterizations.add((SemanticCharacterization) subCharacterization);
            } else {
                semanticCharacterizations.add(new SemanticCharacterization(subCharacterization));
            }
        }
        return semanticCharacterizations;
    }

    /**
     * Returns the object concept as a SemanticConcept, or null when unset; a plain Concept is
     * wrapped in a new instance.
     */
    public SemanticConcept getSemanticObject() {
        if (object == null) {
            return null;
        }
        if (object instanceof SemanticConcept) {
            return (SemanticConcept) object;
        }
        return new SemanticConcept(object);
    }

    /**
     * Applies the same rule as getSemanticObject to the value concept.
     */
    public SemanticConcept getSemanticValue() {
        if (value == null) {
            return null;
        }
        if (value instanceof SemanticConcept) {
            return (SemanticConcept) value;
        }
        return new SemanticConcept(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SemanticCharacterization that = (SemanticCharacterization) o;

        // Adds only the URI to the inherited comparison.
        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (31 * result) + (uri != null ? uri.hashCode() : 0);
        return result;
    }

}
