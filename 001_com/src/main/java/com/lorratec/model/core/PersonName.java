/*
 * Mutable holder of the five parts of a person name, with value equality over all five parts and a
 * short text form that shows only the family and given names.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * The parts of a person's name, as in a DICOM PN value (family^given^usual^prefix^suffix).
 */
public class PersonName implements Serializable {

    private static final long serialVersionUID = 3215560411723089413L;

    private String familyName;
    private String givenName;
    private String usualName;
    private String prefix;
    private String suffix;

    public PersonName() {
    }

    /**
     * Covers the usual case of a family and a given name; usual name, prefix and suffix stay null
     * until they are set.
     */
    public PersonName(String familyName, String givenName) {
        this.familyName = familyName;
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getUsualName() {
        return usualName;
    }

    public void setUsualName(String usualName) {
        this.usualName = usualName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonName)) return false;
        PersonName that = (PersonName) o;
        // All five parts must match, with null matching only null, so a name with a prefix differs
        // from the same name without one.
        return Objects.equals(familyName, that.familyName) && Objects.equals(givenName, that.givenName)
                && Objects.equals(usualName, that.usualName) && Objects.equals(prefix, that.prefix)
                && Objects.equals(suffix, that.suffix);
    }

    @Override
    public int hashCode() {
        // Hashes the same five parts that equals compares, so equal names always get the same hash
        // code.
        return Objects.hash(familyName, givenName, usualName, prefix, suffix);
    }

    @Override
    public String toString() {
        // Names that differ only in usual name, prefix or suffix print the same here, as
        // "PersonName{family=..., given=...}", even though equals tells them apart.
        return "PersonName{family=" + familyName + ", given=" + givenName + '}';
    }
}
