/*
 * Carries one discretionary worklist value, its source and its target DICOM attribute as three
 * independent, nullable strings, with value equality over all three.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * A free value of a worklist entry: where it comes from and the DICOM attribute it goes to.
 */
public class WorklistDiscretionaryData implements Serializable {

    private static final long serialVersionUID = 2511805520931566375L;

    private String sourceOfData;
    private String destinationDicomAttribute;
    private String value;

    public String getSourceOfData() {
        return sourceOfData;
    }

    public void setSourceOfData(String sourceOfData) {
        this.sourceOfData = sourceOfData;
    }

    public String getDestinationDicomAttribute() {
        return destinationDicomAttribute;
    }

    public void setDestinationDicomAttribute(String destinationDicomAttribute) {
        this.destinationDicomAttribute = destinationDicomAttribute;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can equal a plain
        // instance when the three strings match. Null is rejected here too.
        if (!(o instanceof WorklistDiscretionaryData)) return false;
        WorklistDiscretionaryData that = (WorklistDiscretionaryData) o;
        return Objects.equals(sourceOfData, that.sourceOfData)
                && Objects.equals(destinationDicomAttribute, that.destinationDicomAttribute)
                && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so changing any of them while the object is
        // a HashSet element or a HashMap key makes it unfindable there.
        return Objects.hash(sourceOfData, destinationDicomAttribute, value);
    }
}
