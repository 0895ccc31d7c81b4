/*
 * Wraps a single measure, which may be null, and defines equality by that measure alone.
 */
package com.lorratec.model.core.annotation.calculation;

import java.io.Serializable;
import java.util.Objects;

/**
 * The calculation of an annotation: the measure it holds.
 */
public class Calculation implements Serializable {

    private static final long serialVersionUID = -1400312693306000915L;

    protected Measure measure;

    public Calculation() {
    }

    /**
     * Copies the measure reference, not the measure, so both calculations share one Measure object
     * and see each other's changes. A null source throws NullPointerException.
     */
    public Calculation(Calculation calculation) {
        this.measure = calculation.getMeasure();
    }

    public Measure getMeasure() {
        return measure;
    }

    public void setMeasure(Measure measure) {
        this.measure = measure;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class comparison keeps a plain Calculation from equalling any subclass instance that
        // holds the same measure.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(measure, ((Calculation) o).measure);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(measure);
    }
}
