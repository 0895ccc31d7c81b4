/*
 * Registers a document built from two annotations and checks what the document registry finds.
 * Either annotation URI leads to the document, while an unrelated annotation or a study query
 * gives null. Registering the document also registers its annotations. The store opens inside the
 * test itself and closes after all tests.
 */
package com.lorratec.annotation.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.repository.converter.document.measuredatamodel.SemanticDocumentConverter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DocumentRegistryApiTest {

    @TempDir
    static Path tdb;

    @AfterAll
    static void close() {
        DaoFactory.getInstance().close();
    }

    @Test
    void registersADocumentAndFindsItFromItsAnnotations() throws Exception {
        AnnotationTestData.openStore(tdb);
        SemanticAnnotation first = AnnotationTestData.annotation("nodule", AnnotationTestData.image("P1", "1.2.3", "S1", "1.2.3.4.1"));
        SemanticAnnotation second = AnnotationTestData.annotation("mass", AnnotationTestData.image("P1", "1.2.3", "S1", "1.2.3.4.2"));
        // Same patient, study and series, but never put in the document, so a lookup by its URI
        // gives null.
        SemanticAnnotation unrelated = AnnotationTestData.annotation("other", AnnotationTestData.image("P1", "1.2.3", "S1", "1.2.3.4.3"));
        // The template key semia.lung sets the title checked next.
        SemanticDocument document = SemanticDocumentConverter.getInstance().convert(Arrays.asList(first, second), "semia.lung");
        assertEquals("SEMIA lung report", document.getTitle());

        DocumentRegistryApi.getInstance().register(document);

        DocumentRegistryApi registry = DocumentRegistryApi.getInstance();
        assertEquals(document.getUri(), registry.getDocument("annotation.uri==\"" + first.getUri() + "\""));
        assertEquals(document.getUri(), registry.getDocument("annotation.uri==\"" + second.getUri() + "\""));
        assertNull(registry.getDocument("annotation.uri==\"" + unrelated.getUri() + "\""));
        // A study query gives null here, even though the document's annotations sit in study
        // 1.2.3.
        assertNull(registry.getDocument("study.iuid==1.2.3"));
        // The document's annotations are registered with it.
        assertEquals(Collections.singletonList(first.getUri()),
                AnnotationRegistryApi.getInstance().getAnnotations("image.sop.iuid==1.2.3.4.1"));
    }
}
