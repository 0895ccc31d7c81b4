/*
 * Stores a document holding one annotation converted from the distance fixture, then reads it back
 * by the returned URI. It checks the title, the template and the annotation list, and then that
 * storing also registered the document under its annotation.
 */
package com.lorratec.annotation.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.registry.DocumentRegistryApi;
import com.lorratec.annotation.repository.converter.AnnotationResourceConverter;
import com.lorratec.annotation.repository.converter.document.measuredatamodel.SemanticDocumentConverter;
import com.lorratec.core.measure.model.DistanceDataModel;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.model.core.resources.DocumentResource;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentRepositoryApiTest {

    @TempDir
    static Path tdb;

    @AfterAll
    static void close() {
        DaoFactory.getInstance().close();
    }

    @Test
    void storesADocumentAndReadsTheSameContentBack() throws Exception {
        AnnotationTestData.openStore(tdb);
        DistanceDataModel measure = AnnotationTestData.distance();
        // Only the annotation part of the converted resource is used; the document refers to it.
        SemanticAnnotation annotation = AnnotationResourceConverter.getInstance().convert(measure).getAnnotation();
        // The template key semia.breast selects the breast report title and the form template
        // checked below.
        SemanticDocument document = SemanticDocumentConverter.getInstance().convert(Collections.singletonList(annotation), "semia.breast");

        String uri = DocumentRepositoryApi.getInstance().storeResource(new DocumentResource(document), "session-1");

        // storeResource returns the document URI as a string.
        assertEquals(document.getUri().toString(), uri);
        SemanticDocument read = ((DocumentResource) DocumentRepositoryApi.getInstance().getResource(uri, "session-1")).getSemanticDocument();
        assertEquals(document.getUri(), read.getUri());
        assertEquals("SEMIA breast report", read.getTitle());
        assertEquals(document.getSemanticTemplate().getUri(), read.getSemanticTemplate().getUri());
        // The template id is a fixed value belonging to the template that semia.breast selects.
        assertEquals("2.25.32029968087118101017277979777249373549", read.getSemanticTemplate().getId());
        assertEquals("SEMIA breast form", read.getSemanticTemplate().getTitle());
        // One annotation goes in and one comes out, with the same URI.
        assertEquals(1, read.getSemanticAnnotations().size());
        assertEquals(annotation.getUri(), read.getSemanticAnnotations().get(0).getUri());
        // the document keeps its annotations by URI only
        // registered as well
        assertEquals(document.getUri(), DocumentRegistryApi.getInstance().getDocument("annotation.uri==\"" + annotation.getUri() + "\""));
    }
}
