/*
 * Checks the TDB technical DAO against one registered annotation. A SPARQL select over named
 * graphs finds its name, isThere tells stored URIs from unknown ones, and constructNearbyGraph
 * exports the image's neighbourhood as N-Quads. The store opens once in a temporary folder before
 * all tests and closes after them. The annotation and the image URI are kept in static fields for
 * the test to use.
 */
package com.lorratec.annotation.dao.jena;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.annotation.dao.TechnicalDao;
import com.lorratec.annotation.registry.AnnotationRegistryApi;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;
import com.lorratec.model.core.annotation.semantics.SemanticImage;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;
import com.lorratec.semantics.jena.JenaRdfSyntax;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JenaTdbTechnicalDaoTest {

    /**
     * Static so the folder lasts for the whole class, matching the BeforeAll and AfterAll lifetime
     * of the store.
     */
    @TempDir
    static Path tdb;

    static SemanticAnnotation annotation;
    static URI imageUri;

    @BeforeAll
    static void register() throws Exception {
        AnnotationTestData.openStore(tdb);
        Image image = AnnotationTestData.image("P1", "1.2.3", "S1", "1.2.3.4.1");
        annotation = AnnotationTestData.annotation("lesion A", image);
        AnnotationRegistryApi.getInstance().registerAnnotation(annotation);
        // The image URI is built from the same Image object, so it matches the image node that
        // registration wrote.
        imageUri = new SemanticImage(image).getUri();
    }

    @AfterAll
    static void close() {
        DaoFactory.getInstance().close();
    }

    @Test
    void selectsAsksAndExportsTheNearbyGraphAsNQuads() throws Exception {
        TechnicalDao dao = DaoFactory.getInstance().getJenaTdbTechnicalDao();

        // GRAPH ?g matches the triple in any named graph, so the query does not depend on which
        // graph registration used.
        String table = dao.select("SELECT ?name { GRAPH ?g { <" + annotation.getUri() + "> <" + AppPropertyName.TM_NAME + "> ?name } }");
        assertTrue(table.contains("\"lesion A\""), table);

        assertTrue(dao.isThere(annotation.getUri()));
        assertTrue(dao.isThere(imageUri));
        // A resolved but never-registered URI must be reported as absent.
        assertFalse(dao.isThere(InstanceBaseUriSingleton.getInstance().resolve("Annotation/unknown")));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The nearby graph holds both the triples pointing at the image and the chain leading up
        // from it; the checks below sample each side.
        dao.constructNearbyGraph(Collections.singletonList(imageUri), out,
                new JenaRdfSyntax(AnnotationRegistryApi.NQUADS_RDF_SYNTAX_KEY));
        String nquads = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // incoming: the annotation with its own properties; outgoing: image -> series -> study -> patient
        assertTrue(nquads.contains("<" + annotation.getUri() + "> <" + AppPropertyName.TM_HAS_TARGET + "> <" + imageUri + ">"), nquads);
        assertTrue(nquads.contains("<" + annotation.getUri() + "> <" + AppPropertyName.TM_NAME + "> \"lesion A\""), nquads);
        // Only the predicate and the patient object are checked, so the study subject's URI may
        // take any form.
        assertTrue(nquads.contains("<" + AppPropertyName.TM_IS_STUDY_OF + "> <" + InstanceBaseUriSingleton.getInstance().resolve("Patient/Default/P1") + ">"), nquads);
    }
}
