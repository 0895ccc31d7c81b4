/*
 * Checks which semantic resources an annotation targets. One image is built under patient P1,
 * study 1.2.3 and series S1. Annotations are then pointed at the image, the series, the study or
 * the patient, with fewer links set each time. The expected fallback order is: image, then series,
 * then study, then patient, then nothing. Results are compared as URI lists resolved against the
 * shared base URI.
 */
package com.lorratec.model.core.annotation.semantics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.Series;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SemanticAnnotationTest {

    @BeforeAll
    static void baseUri() {
        // The singleton's base URI has to be set before any semantic resource builds a URI;
        // @BeforeAll does it once for the class.
        InstanceBaseUriSingleton.getInstance().init(AnnotationTestData.BASE_URI);
    }

    @Test
    void targetsTheImagesElseItsOwnSeriesStudyOrPatient() {
        Image image = AnnotationTestData.image("P1", "1.2.3", "S1", "1.2.3.4.1");
        Series series = image.getSeries();

        SemanticAnnotation onImage = AnnotationTestData.annotation("on image", image);
        assertEquals(Collections.singletonList(new SemanticImage(image).getUri()), uris(onImage.retrieveTargetList()));
        // Even with only the image set, the patient is reached through series, study and patient.
        assertEquals(new SemanticPatient(series.getStudy().getPatient()).getUri(), onImage.getSemanticPatient().getUri());

        SemanticAnnotation onSeries = AnnotationTestData.annotation("on series", image);
        // An empty image list and a null one (used for the study case) both count as no image, so
        // the series becomes the target.
        onSeries.setImage(new ArrayList<>());
        onSeries.setSeries(series);
        assertEquals(Collections.singletonList(InstanceBaseUriSingleton.getInstance().resolve("Series/S1")), uris(onSeries.retrieveTargetList()));

        SemanticAnnotation onStudy = AnnotationTestData.annotation("on study", image);
        onStudy.setImage(null);
        onStudy.setStudy(series.getStudy());
        // Study URIs are built from the study UID, here "1.2.3".
        assertEquals(Collections.singletonList(InstanceBaseUriSingleton.getInstance().resolve("Study/1.2.3")), uris(onStudy.retrieveTargetList()));

        SemanticAnnotation onPatient = AnnotationTestData.annotation("on patient", image);
        onPatient.setImage(new ArrayList<>());
        onPatient.setPatient(series.getStudy().getPatient());
        assertEquals(Collections.singletonList(InstanceBaseUriSingleton.getInstance().resolve("Patient/Default/P1")), uris(onPatient.retrieveTargetList()));

        SemanticAnnotation onNothing = AnnotationTestData.annotation("on nothing", image);
        onNothing.setImage(new ArrayList<>());
        // With no image, series, study or patient, the target list is empty instead of null.
        assertTrue(onNothing.retrieveTargetList().isEmpty());
    }

    /**
     * Maps resources to their URIs so the comparison does not depend on how the resource classes
     * implement equals.
     */
    private static List<Object> uris(List<? extends SemanticResource> resources) {
        List<Object> uris = new ArrayList<>();
        resources.forEach(r -> uris.add(r.getUri()));
        return uris;
    }
}
