/*
 * Holds one DICOM field as a tag plus either a text value or a list of nested field groups. Each
 * two-argument constructor fills one of the two and leaves the other null, and no setter changes
 * them afterwards.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One DICOM field of an image: its tag and either a text value or, for a sequence, its items.
 */
public class ImageDicomField implements Serializable {

    private static final long serialVersionUID = -1655219930016520876L;

    private int tag;
    private String value;
    private List<ImageDicomFields> sequence;

    /**
     * Leaves tag at 0 and both value and sequence null.
     */
    public ImageDicomField() {
    }

    public ImageDicomField(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public ImageDicomField(int tag, List<ImageDicomFields> sequence) {
        this.tag = tag;
        this.sequence = sequence;
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public List<ImageDicomFields> getSequence() {
        return sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageDicomField)) return false;
        ImageDicomField that = (ImageDicomField) o;
        // Sequences are compared with List.equals, element by element and in order.
        return tag == that.tag && Objects.equals(value, that.value) && Objects.equals(sequence, that.sequence);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, value, sequence);
    }
}
