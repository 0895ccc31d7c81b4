/*
 * Stores annotations through the repository and reads them back: one built from the distance
 * measure fixture, and one given as AIM XML. A listener added before all tests collects the
 * serialized data of each StoredAnnotationEvent into a shared list. Each storing test clears that
 * list just before storing, so it sees only its own events. Reads go through getSerializedData,
 * getResource and the measure model converter. The last test checks what an unknown URI gives.
 */
package com.lorratec.annotation.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.registry.AnnotationRegistryApi;
import com.lorratec.annotation.repository.converter.AnnotationResourceConverter;
import com.lorratec.annotation.repository.converter.MeasureDataModelConverter;
import com.lorratec.annotation.repository.event.StoredAnnotationEvent;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.common.Line;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.resources.AnnotationResource;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorratec.util.event.Event;
import lorratec.util.event.IEventListener;

class AnnotationRepositoryApiTest {

    @TempDir
    static Path tdb;

    static final List<SemanticSerializedData> stored = new ArrayList<>();
    /**
     * The cast expects the producer to send only StoredAnnotationEvent to this listener.
     */
    static final IEventListener listener = event -> stored.add(((StoredAnnotationEvent) event).getSource());

    @BeforeAll
    static void open() {
        AnnotationTestData.openStore(tdb);
        AnnotationRepositoryApi.getInstance().getEventProducer().addEventListener(listener);
    }

    @AfterAll
    static void close() {
        // Removed before the store closes, so later classes using the same repository singleton no
        // longer add to this list.
        AnnotationRepositoryApi.getInstance().getEventProducer().removeEventListener(listener);
        DaoFactory.getInstance().close();
    }

    @Test
    void storesATm480AnnotationAndReadsTheSameContentBack() throws Exception {
        DistanceDataModel measure = AnnotationTestData.distance();
        AnnotationResource resource = AnnotationResourceConverter.getInstance().convert(measure);
        URI uri = resource.getAnnotation().getUri();
        // Cleared right before storing, so the size check counts only events from this store call.
        stored.clear();

        String storedUri = AnnotationRepositoryApi.getInstance().storeResource(resource, "session-1");

        assertEquals(uri.toString(), storedUri);
        // One stored resource raises exactly one event.
        assertEquals(1, stored.size());
        assertEquals(uri, stored.get(0).getUri());
        // A resource converted from a measure model is serialized as TM480 data.
        assertEquals(AppConcept.SERIALIZED_DATA_ANNOTATION_TM480, stored.get(0).getType());
        String xml = AnnotationRepositoryApi.getInstance().getSerializedData(uri, "session-1");
        // The serialized data read back equals what the event carried.
        assertEquals(stored.get(0).getData(), xml);
        assertTrue(xml.contains("Lesion 1"), xml);

        AnnotationResource read = (AnnotationResource) AnnotationRepositoryApi.getInstance().getResource(storedUri, "session-1");
        SemanticAnnotation annotation = read.getAnnotation();
        assertEquals(SemanticAnnotationType.TM, read.getSemanticAnnotationType());
        assertEquals(uri, annotation.getUri());
        assertEquals("Lesion 1", annotation.getName());
        assertEquals("right lung", annotation.getDescription());
        // The image comes from the measure's slice SOP 1.2.3.4.5.
        assertEquals("1.2.3.4.5", annotation.getImages().get(0).getSopInstanceUID());

        MeasureDataModel back = MeasureDataModelConverter.getInstance().convert(read);
        assertTrue(measure.areValuesEquals(back));
        // An empty diff string means the stored and read-back lines match.
        assertEquals("", Line.getDiffData(measure.getLine(), ((DistanceDataModel) back).getLine()));
        assertEquals("mm", back.getValues().get(MeasureValueType.DISTANCE_D1).getUnit());
        assertEquals("DOE", back.getPatientModel().getLastName());
        // stored and registered: found by its image
        assertEquals(Collections.singletonList(uri), AnnotationRegistryApi.getInstance().getAnnotations("image.sop.iuid==1.2.3.4.5"));
    }

    @Test
    void storesAnAim311AnnotationAsGivenAndReadsItBack() throws Exception {
        String aimXml = new String(Files.readAllBytes(Paths.get(AnnotationRepositoryApiTest.class
                .getResource("/com/lorratec/core/measure/server/aim/lesion-aim3.xml").toURI())), StandardCharsets.UTF_8);
        // The URI argument is null; the annotation URI is read from the built resource on the next
        // line.
        AnnotationResource resource = AnnotationRepositoryApi.buildAnnotationResource(new SemanticSerializedData(
                null, AppConcept.SERIALIZED_DATA_ANNOTATION_AIM311, aimXml));
        URI uri = resource.getAnnotation().getUri();
        stored.clear();

        String storedUri = AnnotationRepositoryApi.getInstance().storeResource(resource, "session-2");

        assertEquals(uri.toString(), storedUri);
        assertEquals(AppConcept.SERIALIZED_DATA_ANNOTATION_AIM311, stored.get(0).getType());
        // AIM input is stored as given, so the serialized data equals the original text character
        // for character.
        assertEquals(aimXml, AnnotationRepositoryApi.getInstance().getSerializedData(uri, "session-2"));
        AnnotationResource read = (AnnotationResource) AnnotationRepositoryApi.getInstance().getResource(storedUri, "session-2");
        assertEquals(SemanticAnnotationType.AIM3, read.getSemanticAnnotationType());
        assertEquals(aimXml, read.getExternalContent());
        assertEquals("Lesion 1", read.getAnnotation().getName());
        // The value 12.5 and the SOP checked next come from the AIM file's content.
        assertEquals(12.5f, read.getAnnotation().getCalculation().getMeasure().getMeasureValues().get(0).getValue());
        assertEquals("1.2.3.4.5", read.getAnnotation().getImages().get(0).getSopInstanceUID());

        MeasureDataModel back = MeasureDataModelConverter.getInstance().convert(read);
        // The converted model carries the original AIM XML unchanged.
        assertEquals(aimXml, back.getAimXmlContent());
    }

    @Test
    void unknownResourceGivesNullAndEmptySerializedData() {
        URI unknown = AnnotationTestData.BASE_URI.resolve("Annotation/unknown");
        // An unknown URI gives null for the resource but an empty string, not null, for the
        // serialized data.
        assertNull(AnnotationRepositoryApi.getInstance().getResource(unknown.toString(), "s"));
        assertEquals("", AnnotationRepositoryApi.getInstance().getSerializedData(unknown, "s"));
    }
}
