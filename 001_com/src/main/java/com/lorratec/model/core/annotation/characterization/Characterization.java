/*
 * Models one characterization as a typed pair of concepts, the described object and its value,
 * plus a free comment and a list of nested characterizations, forming a tree. Each node is a
 * mutable bean whose getters and setters pass references through unchanged. Equality compares the
 * whole subtree.
 */
package com.lorratec.model.core.annotation.characterization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Describes an annotation with an object concept and its value concept (e.g. an imaging
 * observation and what was observed), with sub-characterizations below it.
 */
public class Characterization implements Serializable {

    private static final long serialVersionUID = -2270773700155106305L;

    private CharacterizationType type;
    private String comment;

    /**
     * Protected, like value and subCharacterizations, so subclasses can read and replace these
     * fields directly.
     */
    protected Concept object;
    protected Concept value;
    /**
     * Starts as an empty ArrayList so a new node has no children rather than null;
     * setSubCharacterizations can still store null.
     */
    protected List<Characterization> subCharacterizations = new ArrayList<>();

    public Characterization() {
    }

    /**
     * Shallow copy: concepts and the sub-characterization list are shared with the source.
     */
    public Characterization(Characterization characterization) {
        this.type = characterization.getType();
        this.comment = characterization.getComment();
        this.object = characterization.getObject();
        this.value = characterization.getValue();
        this.subCharacterizations = characterization.getSubCharacterizations();
    }

    public CharacterizationType getType() {
        return type;
    }

    public void setType(CharacterizationType type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Concept getObject() {
        return object;
    }

    public void setObject(Concept object) {
        this.object = object;
    }

    public Concept getValue() {
        return value;
    }

    public void setValue(Concept value) {
        this.value = value;
    }

    public List<Characterization> getSubCharacterizations() {
        return subCharacterizations;
    }

    public void setSubCharacterizations(List<Characterization> subCharacterizations) {
        this.subCharacterizations = subCharacterizations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Characterization that = (Characterization) o;
        // type is compared with ==. subCharacterizations are compared element by element and
        // recursively, so two trees are equal only when their children match in the same order. A
        // node reachable from its own subtree makes this method never return.
        return type == that.type && Objects.equals(comment, that.comment) && Objects.equals(object, that.object)
                && Objects.equals(value, that.value)
                && Objects.equals(subCharacterizations, that.subCharacterizations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, comment, object, value, subCharacterizations);
    }
}
