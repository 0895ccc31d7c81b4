/*
 * Pairs a type label with a list of measure values. The list may be null, and both the setter and
 * the copy constructor share it rather than copying it.
 */
package com.lorratec.model.core.annotation.calculation;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A measure of a given type (e.g. "Distance") and its values.
 */
public class Measure implements Serializable {

    private static final long serialVersionUID = 5286140532785453101L;

    private String type;

    /**
     * Protected so subclasses can reach the list directly. It starts null, and getMeasureValues
     * returns the stored list itself.
     */
    protected List<MeasureValue> measureValues;

    public Measure() {
    }

    /**
     * Shallow copy: the value list is shared with the source.
     */
    public Measure(Measure measure) {
        this.type = measure.getType();
        this.measureValues = measure.getMeasureValues();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MeasureValue> getMeasureValues() {
        return measureValues;
    }

    public void setMeasureValues(List<MeasureValue> measureValues) {
        this.measureValues = measureValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Measure measure = (Measure) o;
        // Lists compare element by element in order, so the same values in a different order make
        // two measures unequal. A null list equals only another null list.
        return Objects.equals(type, measure.type) && Objects.equals(measureValues, measure.measureValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, measureValues);
    }
}
