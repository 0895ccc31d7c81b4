/*
 * Gathers everything attached to one annotation: who made it, and when it was created, updated and
 * deleted. It records what the annotation refers to (patient, study, series, images) and its
 * content as a calculation, markup, characterizations, presentation state and child annotations.
 * It is a mutable bean: each setter replaces a reference, and each list getter returns the stored
 * list itself, so a caller that adds to it changes this annotation. Equality and hashing cover
 * every field and descend into the child annotations and characterizations.
 */
package com.lorratec.model.core.annotation;

import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.annotation.calculation.Calculation;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.markup.Markup;
import com.lorratec.model.core.users.User;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An annotation made by a user on images (or on a series, study or patient): its calculation,
 * markup, characterizations, presentation state and nested annotations.
 */
public class Annotation implements Serializable {

    private static final long serialVersionUID = 2150447212394325478L;

    private String name;
    private String description;
    private LocalDateTime createdTime;
    private LocalDateTime updatedTime;
    /**
     * A non-null deletedTime is only a stored value; nothing in this class hides or refuses a
     * deleted annotation.
     */
    private LocalDateTime deletedTime;
    /**
     * Defaults to false for a new instance and takes part in equals and hashCode like the other
     * fields.
     */
    private boolean addedInMeasureTracker;

    private Patient patient;
    private Study study;
    private Series series;
    private Markup markup;
    private PresentationState presentationState;
    /**
     * Child annotations, null until setAnnotations is called, unlike characterizations, which
     * starts as an empty list. Each child is compared and hashed recursively, so the tree of
     * children must never lead back to an ancestor, or equals and hashCode never return.
     */
    private List<Annotation> annotations;

    /**
     * Protected, like images, calculation and characterizations, so subclasses can read and
     * replace these directly without the setters.
     */
    protected User user;
    protected List<Image> images;
    protected Calculation calculation;
    /**
     * Starts as an empty ArrayList so getCharacterizations is non-null on a new instance;
     * setCharacterizations can still store null.
     */
    protected List<Characterization> characterizations = new ArrayList<>();

    public Annotation() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(LocalDateTime createdTime) {
        this.createdTime = createdTime;
    }

    public LocalDateTime getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(LocalDateTime updatedTime) {
        this.updatedTime = updatedTime;
    }

    public LocalDateTime getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(LocalDateTime deletedTime) {
        this.deletedTime = deletedTime;
    }

    public boolean isAddedInMeasureTracker() {
        return addedInMeasureTracker;
    }

    public void setAddedInMeasureTracker(boolean addedInMeasureTracker) {
        this.addedInMeasureTracker = addedInMeasureTracker;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public Study getStudy() {
        return study;
    }

    public void setStudy(Study study) {
        this.study = study;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Stores the given list without copying it, so later changes to the caller's list show up in
     * getImages.
     */
    public void setImage(List<Image> images) {
        this.images = images;
    }

    public Calculation getCalculation() {
        return calculation;
    }

    public void setCalculation(Calculation calculation) {
        this.calculation = calculation;
    }

    public List<Characterization> getCharacterizations() {
        return characterizations;
    }

    public void setCharacterizations(List<Characterization> characterizations) {
        this.characterizations = characterizations;
    }

    public Markup getMarkup() {
        return markup;
    }

    public void setMarkup(Markup markup) {
        this.markup = markup;
    }

    public PresentationState getPresentationState() {
        return presentationState;
    }

    public void setPresentationState(PresentationState presentationState) {
        this.presentationState = presentationState;
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<Annotation> annotations) {
        this.annotations = annotations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        Annotation that = (Annotation) o;
        // The getClass comparison means an Annotation never equals an instance of a subclass, even
        // when every field matches. The boolean is tested first as the cheapest check.
        return addedInMeasureTracker == that.addedInMeasureTracker
                && Objects.equals(name, that.name)
                && Objects.equals(description, that.description)
                && Objects.equals(createdTime, that.createdTime)
                && Objects.equals(updatedTime, that.updatedTime)
                && Objects.equals(deletedTime, that.deletedTime)
                && Objects.equals(user, that.user)
                && Objects.equals(patient, that.patient)
                && Objects.equals(study, that.study)
                && Objects.equals(series, that.series)
                && Objects.equals(images, that.images)
                && Objects.equals(calculation, that.calculation)
                && Objects.equals(characterizations, that.characterizations)
                && Objects.equals(markup, that.markup)
                && Objects.equals(presentationState, that.presentationState)
                && Objects.equals(annotations, that.annotations);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares. Editing any of them, or a list one
        // of them holds, after the object is put in a hash-based collection makes it unfindable
        // there.
        return Objects.hash(name, description, createdTime, updatedTime, deletedTime, addedInMeasureTracker, user,
                patient, study, series, images, calculation, characterizations, markup, presentationState,
                annotations);
    }
}
