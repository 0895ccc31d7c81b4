/*
 * Read-only pair of a modality acronym and its description; equality uses both parts, but the text
 * form shows only the acronym.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * A DICOM modality: its acronym (e.g. "CT") and a short description.
 */
public class Modality implements Serializable {

    private static final long serialVersionUID = 1939457310845917120L;

    private String acronym;
    private String description;

    /**
     * Leaves both fields null, and toString then returns null.
     */
    public Modality() {
    }

    public Modality(String acronym, String description) {
        this.acronym = acronym;
        this.description = description;
    }

    public String getAcronym() {
        return acronym;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Modality)) return false;
        Modality modality = (Modality) o;
        // Two modalities with the acronym "CT" but different descriptions are not equal, even
        // though both print as "CT".
        return Objects.equals(acronym, modality.acronym) && Objects.equals(description, modality.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(acronym, description);
    }

    @Override
    public String toString() {
        return acronym;
    }
}
