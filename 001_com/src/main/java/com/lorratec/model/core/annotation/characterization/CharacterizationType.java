/*
 * Enumerates the kinds of characterization, each tied to a camel-case type string.
 */
package com.lorratec.model.core.annotation.characterization;

public enum CharacterizationType {
    IMAGING_OBSERVATION("imagingObservation"), PHYSICAL_ENTITY("physicalEntity"), INFERENCE(
            "inference"), OTHERS("others");

    private final String type;

    CharacterizationType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Matches the type string, not the constant name, and ignores case. So "physicalentity" gives
     * PHYSICAL_ENTITY, but "PHYSICAL_ENTITY" or null gives null.
     */
    public static CharacterizationType getEnum(String valueOrLabel) {
        for (CharacterizationType characterizationType : CharacterizationType.values()) {
            if (characterizationType.getType().equalsIgnoreCase(valueOrLabel)) {
                return characterizationType;
            }
        }
        return null;
    }

}
