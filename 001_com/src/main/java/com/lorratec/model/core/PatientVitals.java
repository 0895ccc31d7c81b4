/*
 * Holds a patient's age as a Period plus size and weight as floats, with fluent setters that
 * return this so calls can be chained, and value-based equals, hashCode and toString.
 */
package com.lorratec.model.core;

import com.lorratec.core.string.DateStringUtils;

import java.io.Serializable;
import java.time.Period;

public class PatientVitals implements Serializable {

    private static final long serialVersionUID = -3056057808313959698L;

    /* PATIENTS VITALS */
    private Period age;
    private float size;
    private float weight;

    public float getSize() {
        return size;
    }

    public PatientVitals setSize(float size) {
        this.size = size;
        return this;
    }

    public float getWeight() {
        return weight;
    }

    public PatientVitals setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public Period getAge() {
        return age;
    }

    /**
     * Passes the age straight to DateStringUtils, so a null age reaches the formatter as is;
     * toString below checks for null before formatting.
     */
    public String getAgeAsString() {
        return DateStringUtils.temporalToReadableString(age);
    }

    public PatientVitals setAge(Period age) {
        this.age = age;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PatientVitals)) return false;

        PatientVitals that = (PatientVitals) o;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, so
        // equality follows float bit order rather than the == operator.
        if (Float.compare(that.size, size) != 0) return false;
        if (Float.compare(that.weight, weight) != 0) return false;
        return age != null ? age.equals(that.age) : that.age == null;

    }

    @Override
    public int hashCode() {
        int result = age != null ? age.hashCode() : 0;
        // A 0.0f field contributes 0, and any other value, including -0.0f, contributes its raw
        // int bits, which keeps the hash in step with Float.compare in equals.
        result = 31 * result + (Float.floatToIntBits(size) != Float.floatToIntBits(0.0f) ? Float.floatToIntBits(size) : 0);
        result = 31 * result + (Float.floatToIntBits(weight) != Float.floatToIntBits(0.0f) ? Float.floatToIntBits(weight) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PatientVitals{" +
                "age=" + ((age != null) ? DateStringUtils.temporalToReadableString(age): null) +
                ", size=" + size +
                ", weight=" + weight +
                '}';
    }
}
