/*
 * Extends Annotation with its own URI and the URI of its containing document. It exposes the
 * inherited calculation, images, series, study, patient, user and characterizations as their
 * semantic subtypes. Each getter returns the stored object when it already has the semantic type
 * and otherwise wraps it in a new object; the wrapper is rebuilt on every call and never stored
 * back into the field. URIs are resolved against the base in InstanceBaseUriSingleton, so that
 * base must be initialised first.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.annotation.Annotation;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SemanticAnnotation extends Annotation implements SemanticResource {

    private static final long serialVersionUID = -2412378936935859723L;

    private URI uri;

    private URI documentUri;

    public SemanticAnnotation() {
    }

    @Override
    public void buildUri() {
        // Each call draws a new random UUID, so repeated calls give the annotation a different URI
        // each time.
        buildUri(UUID.randomUUID().toString());
    }

    public void buildUri(String uuid) {
        this.uri = getBaseURI().resolve(uuid);
    }

    /**
     * The trailing slash keeps the annotation local part as a path segment. Resolving a UUID
     * against it then appends the UUID; without the slash, standard URI resolution would replace
     * that last segment instead.
     */
    public static URI getBaseURI() {
        return InstanceBaseUriSingleton.getInstance().resolve(AppConcept.ANNOTATION.getUriLocalPart() + "/");
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public URI getDocumentUri() {
        return documentUri;
    }

    public void setDocumentUri(URI documentUri) {
        this.documentUri = documentUri;
    }

    public SemanticCalculation getSemanticCalculation() {
        if (calculation == null) {
            return null;
        }
        if (calculation instanceof SemanticCalculation) {
            return (SemanticCalculation) calculation;
        }
        // Wraps a plain calculation in a new object on each call and leaves the stored field
        // unchanged.
        return new SemanticCalculation(calculation);
    }

    public List<SemanticImage> getSemanticImages() {
        // Always returns a new list, empty when images is null, so callers can modify it without
        // touching the annotation.
        List<SemanticImage> result = new ArrayList<>();
        if (images == null) {
            return result;
        }
        for (Image image : images) {
            if (image instanceof SemanticImage) {
                result.add((SemanticImage) image);
            } else {
                result.add(new SemanticImage(image));
            }
        }
        return result;
    }

    /**
     * Uses the first image's series, or the annotation's own series when it has no image. Null
     * when there is none.
     */
    public SemanticSeries getSemanticSeries() {
        Series series = hasImages() ? images.get(0).getSeries() : getSeries();
        // A null series passes through the cast and is returned as null.
        if (series == null || series instanceof SemanticSeries) {
            return (SemanticSeries) series;
        } else {
            return new SemanticSeries(series);
        }
    }

    /**
     * Uses the study of the first image's series, or the annotation's own study when it has no
     * image. Null when there is none.
     */
    public SemanticStudy getSemanticStudy() {
        Study study = hasImages() ? images.get(0).getSeries().getStudy() : getStudy();
        if (study == null || study instanceof SemanticStudy) {
            return (SemanticStudy) study;
        } else {
            return new SemanticStudy(study);
        }
    }

    /**
     * Uses the patient reached through the first image, or the annotation's own patient when it
     * has no image. Null when there is none.
     */
    public SemanticPatient getSemanticPatient() {
        Patient patient = hasImages() ? images.get(0).getSeries().getStudy().getPatient() : getPatient();
        if (patient == null || patient instanceof SemanticPatient) {
            return (SemanticPatient) patient;
        } else {
            return new SemanticPatient(patient);
        }
    }

    /**
     * A null list and an empty list both count as having no image, so the getters above fall back
     * to the annotation's own series, study or patient.
     */
    private boolean hasImages() {
        return images != null && !images.isEmpty();
    }


    public SemanticUser getSemanticUser() {
        if (user == null) {
            return null;
        }
        if (user instanceof SemanticUser) {
            return (SemanticUser) user;
        }
        return new SemanticUser(user);
    }

    public List<SemanticCharacterization> getSemanticCharacterizations() {
        List<SemanticCharacterization> result = new ArrayList<>();
        if (characterizations == null) {
            return result;
        }
        for (Characterization characterization : characterizations) {
            if (characterization instanceof SemanticCharacterization) {
                result.add((SemanticCharacterization) characterization);
            } else {
                result.add(new SemanticCharacterization(characterization));
            }
        }
        return result;
    }

    /**
     * Picks the most specific level that is set: all images first, then the series, then the
     * study, then the patient. For example, with no images, no series and a study S, the result is
     * a one-element list holding S as a SemanticStudy. If nothing is set, the initial empty list
     * is returned. The single-element lists cannot be modified.
     */
    public List<? extends SemanticResource> retrieveTargetList(){
        List<? extends SemanticResource> targetList= new ArrayList<>();
        List<SemanticImage> semanticImages = this.getSemanticImages();

        // Because any image makes this branch win, the series, study and patient checks below run
        // only when there is no image, so they read the annotation's own fields.
        if(!semanticImages.isEmpty())
        {
            targetList = semanticImages;
        } else {
            SemanticSeries semanticSeries = this.getSemanticSeries();
            if (semanticSeries != null) {
                targetList = Collections.singletonList(semanticSeries);
            } else {
                SemanticStudy semanticStudy = this.getSemanticStudy();
                if (semanticStudy != null) {
                    targetList = Collections.singletonList(semanticStudy);
                } else {
                    SemanticPatient semanticPatient = this.getSemanticPatient();
                    if (semanticPatient != null) {
                        targetList = Collections.singletonList(semanticPatient);
                    }
                }
            }
        }
        return targetList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SemanticAnnotation that = (SemanticAnnotation) o;

        // Besides the inherited fields, two annotations must share both the annotation URI and the
        // document URI to be equal.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            return false;
        }
        return documentUri != null ? documentUri.equals(that.documentUri) : that.documentUri == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = (31 * result) + (uri != null ? uri.hashCode() : 0);
        result = (31 * result) + (documentUri != null ? documentUri.hashCode() : 0);
        return result;
    }

}
