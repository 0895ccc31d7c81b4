/*
 * Exercises registry queries written as query strings against three registered annotations. kept
 * and deleted sit on two images in patient P7's series S1, and other belongs to patient P2. The
 * store opens in a temporary folder before all tests, and annotations are registered both singly
 * and as a list. Results are compared as sets of URIs, so order does not matter. Separate tests
 * cover an annotation converted from an AIM XML file and the errors for unsupported fields and
 * operators.
 */
package com.lorratec.annotation.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.annotation.AnnotationTestData;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.annotation.semantics.InstanceBaseUriSingleton;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticPatient;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;
import com.lorratec.repository.jaxb.converter.aimv3.SemanticAnnotationConverter;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnnotationRegistryApiTest {

    @TempDir
    static Path tdb;

    static SemanticAnnotation kept;
    static SemanticAnnotation deleted;
    static SemanticAnnotation other;
    static URI patientUri;

    @BeforeAll
    static void register() throws Exception {
        AnnotationTestData.openStore(tdb);
        Image image = AnnotationTestData.image("P7", "2.5.7", "S1", "2.5.7.4.1");
        kept = AnnotationTestData.annotation("kept", image);
        deleted = AnnotationTestData.annotation("deleted", AnnotationTestData.image("P7", "2.5.7", "S1", "2.5.7.4.2"));
        // The deleted time is what default queries use to leave this annotation out.
        deleted.setDeletedTime(LocalDateTime.of(2024, 3, 2, 9, 0));
        other = AnnotationTestData.annotation("other", AnnotationTestData.image("P2", "9.9", "S9", "9.9.9.1"));
        AnnotationRegistryApi.getInstance().registerAnnotation(kept);
        // The list form registers both annotations in one call; the test below expects each to be
        // found.
        AnnotationRegistryApi.getInstance().registerAnnotationList(Arrays.asList(deleted, other));
        // Patient URI derived from the image's patient, for use in patient.uri queries.
        patientUri = new SemanticPatient(image.getSeries().getStudy().getPatient()).getUri();
    }

    @AfterAll
    static void close() {
        DaoFactory.getInstance().close();
    }

    private static Set<URI> query(String rsql) throws Exception {
        List<URI> result = AnnotationRegistryApi.getInstance().getAnnotations(rsql);
        // A set drops the order of the returned list and any repeated URIs.
        return new HashSet<>(result);
    }

    private static Set<URI> uris(SemanticAnnotation... annotations) {
        Set<URI> set = new HashSet<>();
        for (SemanticAnnotation a : annotations) {
            set.add(a.getUri());
        }
        return set;
    }

    @Test
    void findsAnnotationsByStudySeriesPatientAndImageWithAndWithoutDeleted() throws Exception {
        // Deleted annotations are left out unless the query asks for them.
        assertEquals(uris(kept), query("study.iuid==2.5.7"));
        // Clauses join with ';', and annotation.exclude.deleted==false brings the deleted
        // annotation back.
        assertEquals(uris(kept, deleted), query("study.iuid==2.5.7;annotation.exclude.deleted==false"));
        // series.id.tm matches the internal id S1, while series.iuid below matches the derived
        // S1.1.
        assertEquals(uris(kept), query("series.id.tm==S1;annotation.exclude.deleted==true"));
        assertEquals(uris(kept, deleted), query("annotation.exclude.deleted==false;series.iuid==S1.1"));
        assertEquals(uris(kept, deleted), query("patient.uri==\"" + patientUri + "\";annotation.exclude.deleted==false"));
        // Only the deleted annotation sits on this image, so the default query finds nothing.
        assertEquals(uris(), query("image.sop.iuid==2.5.7.4.2"));
        assertEquals(uris(deleted), query("image.sop.iuid==2.5.7.4.2;annotation.exclude.deleted==false"));
        assertEquals(uris(other), query("series.id.tm==S9"));
    }

    @Test
    void registersAnAimAnnotationUnderItsPatient() throws Exception {
        String aimFile = Paths.get(getClass().getResource("/com/lorratec/core/measure/server/aim/lesion-aim3.xml").toURI()).toString();
        SemanticAnnotation aim = SemanticAnnotationConverter.getInstance().convert(JaxbUtils.unmarshall(ImageAnnotation.class, aimFile));

        AnnotationRegistryApi.getInstance().registerAnnotation(aim);

        assertEquals(uris(aim), query("image.sop.iuid==1.2.3.4.5"));
        // The converted AIM annotation lands under the patient URI Patient/Default/P1.
        assertEquals(uris(aim), query("patient.uri==\"" + InstanceBaseUriSingleton.getInstance().resolve("Patient/Default/P1") + "\""));
    }

    @Test
    void rejectsFieldsAndOperatorsTheRegistryDoesNotServe() {
        // The operator != is refused, as are ',' between clauses and the field patient.id; each
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> query("study.iuid!=1.2.3"));
        assertThrows(IllegalArgumentException.class, () -> query("study.iuid==1.2.3,series.id.tm==S1"));
        assertThrows(IllegalArgumentException.class, () -> query("patient.id==P1"));
    }
}
