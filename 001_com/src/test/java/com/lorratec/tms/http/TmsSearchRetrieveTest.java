package com.lorratec.tms.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.rest.auth.JWTTokenUtils;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lorratec.entity.tms.tms;
import lorratec.generic.thisLorratecApplication;
import lorratec.measure.tms.service.MeasureService;

/**
 * The search and retrieve resources of the TMS REST server, started as MainTest starts it, over HTTP on loopback,
 * against the TMS host stand-in filled from stubs/tms-host/tms-data.txt.
 */
class TmsSearchRetrieveTest {

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final ObjectMapper JSON = new ObjectMapper();

    @TempDir
    static Path temp;

    private static TmsHttpServer server;
    private static int port;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("tm.ssl.enabled", "false");
        System.setProperty("tm.http.host", "127.0.0.1");
        System.setProperty("tms.data.file", "../stubs/tms-host/tms-data.txt");
        System.setProperty(LorratecJWTConfig.PROP_SECRET, "0123456789abcdef0123456789abcdef");
        thisLorratecApplication.getProperties().setProperty("restapi.retrieve.tempDirectory", temp.resolve("retrieve").toString());
        thisLorratecApplication.getProperties().setProperty("annotation.tdb.folder", temp.resolve("tdb").toString());
        thisLorratecApplication.setLorratecName("TMP.ihe.net");
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://127.0.0.1:" + port;
        server = new TmsHttpServer(port);
        server.start();
        // the host starts its measure service, which opens the annotation store of the setting (the REST resources
        // of the process are made once, so an earlier server of this JVM may have made them before the setting)
        MeasureService.getInstance();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        thisLorratecApplication.getProperties().setProperty("annotation.tdb.folder", "");
        DaoFactory.getInstance().close();
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Authorization", "Bearer " + JWTTokenUtils.createHeaderJwtToken("test"));
        if (body != null) {
            request.header("Content-Type", "application/json");
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return send("GET", path, null);
    }

    /** GET of a query (its value URL-encoded) and its answer as JSON, after checking it is 200 */
    private static JsonNode query(String path, String query, String more) throws Exception {
        HttpResponse<String> response = get(path + "?query=" + URLEncoder.encode(query, StandardCharsets.UTF_8) + more);
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static void addDocument(String id, String patientId, String patientName) {
        Map<String, String> document = new LinkedHashMap<>();
        document.put("id", id);
        document.put("patientName", patientName);
        document.put("patientId", patientId);
        document.put("studyInstanceUID", "1.2.9." + id);
        tms.add("document", document);
    }

    @Test
    void patientsAreFoundSortedAndLimitedCreatedUpdatedMergedAndDeleted() throws Exception {
        JsonNode first = query("/patient", "patient.name==*", "&sort=-patient.name&limitResults=1");
        assertEquals(1, first.size());
        assertEquals("ROE", first.get(0).get("name").get("familyName").asText());
        assertEquals("P2", first.get(0).get("identifiers").get(0).get("value").asText());
        assertEquals("DOE", query("/patient", "patient.name==*", "&sort=%2Bpatient.name&limitResults=1").get(0).get("name").get("familyName").asText());
        assertEquals(400, get("/patient?query=patient.name%3D%3D((").statusCode());
        assertEquals(400, get("/patient?query=no.such.field%3D%3D1").statusCode());

        assertEquals(201, send("POST", "/patient", "{\"identifiers\":[{\"value\":\"P8\"}],\"name\":{\"familyName\":\"POE\",\"givenName\":\"ANN\"},\"gender\":\"FEMALE\"}").statusCode());
        assertEquals("POE^ANN", tms.findFirst("patient", "patientId", "P8").get("patientName"));
        assertEquals("ANN", query("/patient", "patient.id==P8", "").get(0).get("name").get("givenName").asText());
        addDocument("PT1", "P8", "POE^ANN");
        assertEquals(201, send("PUT", "/patient", "{\"oldPatient\":{\"identifiers\":[{\"value\":\"P8\"}]},"
                + "\"newPatient\":{\"identifiers\":[{\"value\":\"P8\"}],\"name\":{\"familyName\":\"POE\",\"givenName\":\"ANNA\"},\"birthDate\":\"1990-03-03\"}}").statusCode());
        JsonNode updated = query("/patient", "patient.id==P8", "");
        assertEquals("ANNA", updated.get(0).get("name").get("givenName").asText());
        assertEquals("1990-03-03", updated.get(0).get("birthDate").asText());

        assertEquals(201, send("POST", "/patient/merge", "{\"oldPatient\":[{\"identifiers\":[{\"value\":\"P8\"}]}],"
                + "\"newPatient\":{\"identifiers\":[{\"value\":\"P9\"}],\"name\":{\"familyName\":\"MOE\"}}}").statusCode());
        assertEquals(0, query("/patient", "patient.id==P8", "").size());
        assertEquals("MOE", query("/patient", "patient.id==P9", "").get(0).get("name").get("familyName").asText());

        assertEquals(201, send("DELETE", "/patient", "{\"identifiers\":[{\"value\":\"P9\"}]}").statusCode());
        assertEquals(0, query("/patient", "patient.id==P9", "").size());
        assertNull(tms.findFirst("document", "id", "PT1"));
    }

    @Test
    void worklistsAreCreatedQueriedWithOrUpdatedDeletedAndGenerated() throws Exception {
        String worklist = "{\"patient\":{\"identifiers\":[{\"value\":\"P7\"}],\"name\":{\"familyName\":\"LOE\",\"givenName\":\"MAX\"}},"
                + "\"accessionNumber\":\"W7\",\"studyInstanceUID\":\"1.2.3.7\",\"modality\":{\"acronym\":\"US\"},\"examStationAET\":\"US1\",\"status\":\"SCHEDULED\","
                + "\"performingPhysician\":{\"identifiers\":[{\"value\":\"123\"}],\"name\":{\"familyName\":\"HOUSE\",\"givenName\":\"GREGORY\"}}}";
        assertEquals(201, send("POST", "/worklist", worklist).statusCode());

        HttpResponse<String> generated = get("/worklist/generate?patientId=P2&user=alice&aetitle=MR1");
        assertEquals(200, generated.statusCode(), generated.body());
        String accession = JSON.readTree(generated.body()).get("accessionNumber").asText();

        // the OR is split into two searches whose answers are joined
        JsonNode both = query("/worklist", "study.accessionNumber==W7,patient.id==P2", "");
        assertEquals(2, both.size(), both.toString());
        assertEquals("W7", both.get(0).get("accessionNumber").asText());
        assertEquals("US", both.get(0).get("modality").get("acronym").asText());
        assertEquals("HOUSE", both.get(0).get("performingPhysician").get("name").get("familyName").asText());
        assertEquals("123", both.get(0).get("performingPhysician").get("identifiers").get(0).get("value").asText());
        assertEquals(accession, both.get(1).get("accessionNumber").asText());
        assertEquals("MR1", both.get(1).get("examStationAET").asText());
        assertEquals("ROE", both.get(1).get("patient").get("name").get("familyName").asText());

        assertEquals(201, send("PUT", "/worklist", worklist.replace("US1", "US2")).statusCode());
        assertEquals("US2", query("/worklist", "study.accessionNumber==W7", "").get(0).get("examStationAET").asText());
        assertEquals(201, send("DELETE", "/worklist", worklist).statusCode());
        assertEquals(0, query("/worklist", "study.accessionNumber==W7", "").size());
    }

    @Test
    void studiesSeriesImagesAndReportsComeConvertedFromTheDocuments() throws Exception {
        JsonNode study = query("/study", "study.accessionNumber==A1", "").get(0);
        assertEquals("1.2.3.1", study.get("instanceUid").asText());
        assertEquals("CT", study.get("modalitiesInStudy").get(0).asText());
        assertEquals("2024-01-01T12:00:00", study.get("dateTime").asText());
        assertEquals(2, study.get("technicalData").get("numberOfStudyRelatedInstances").asInt());
        assertEquals("P1", study.get("patient").get("identifiers").get(0).get("value").asText());

        JsonNode report = query("/study/report", "study.iuid==1.2.3.1", "");
        assertEquals("HOUSE^GREGORY", report.get("doctor").asText());
        assertEquals(2, report.get("status").asInt());
        // nothing matches: no report, no failure
        HttpResponse<String> none = get("/study/report?query=study.iuid%3D%3D9.9.9");
        assertTrue(none.statusCode() / 100 == 2 && none.body().isEmpty(), none.statusCode() + " " + none.body());
        // like the study search, the report needs a signed token
        assertEquals(401, HTTP.send(HttpRequest.newBuilder(URI.create(url + "/study/report?query=study.iuid%3D%3D1.2.3.1")).build(),
                HttpResponse.BodyHandlers.ofString()).statusCode());

        JsonNode series = query("/series", "series.modality==MR", "");
        assertEquals(1, series.size());
        assertEquals("D2_1", series.get(0).get("internalId").asText());
        assertEquals("1.2.3.2.1", series.get(0).get("instanceUid").asText());
        assertEquals("ONLINE", series.get(0).get("instanceAvailability").asText());

        JsonNode images = query("/imagequery", "series.id.tm==D1_1", "&dicomfields=0x280101");
        assertEquals(2, images.size());
        assertEquals("1.2.3.1.1.1", images.get(1).get("sopInstanceUID").asText());
        assertEquals(16, images.get(0).get("allocatedDepth").asInt());
        JsonNode field = images.get(0).get("technicalData").get("specificDicomFields").get(0);
        assertEquals(0x280101, field.get("tag").asInt());
        assertEquals("12", field.get("value").asText());

        // with cFindDownload the fields are read from the DICOM headers of the instances
        thisLorratecApplication.getProperties().setProperty("cFindDownload", "true");
        try {
            field = query("/imagequery", "series.id.tm==D1_1", "&dicomfields=0x00100010").get(0).get("technicalData").get("specificDicomFields").get(0);
            assertEquals("DOE^JOHN", field.get("value").asText());
        } finally {
            thisLorratecApplication.getProperties().setProperty("cFindDownload", "false");
        }
    }

    @Test
    void bitsStoredIsGivenForItsTagWrittenWithLeadingZeros() throws Exception {
        JsonNode field = query("/imagequery", "series.id.tm==D1_1", "&dicomfields=0x00280101").get(0).get("technicalData").get("specificDicomFields").get(0);
        assertEquals(0x280101, field.get("tag").asInt());
        assertEquals("12", field.get("value").asText());
    }

    @Test
    void resourceIsExportedIntoTheTemporaryFolderWithItsDoneMarker() throws Exception {
        HttpResponse<String> response = get("/resource/D1_1");
        assertEquals(200, response.statusCode(), response.body());
        JsonNode resource = JSON.readTree(response.body());
        assertEquals(2, resource.get("nbFiles").asInt());
        File folder = new File(resource.get("folder").asText());
        assertTrue(folder.toPath().startsWith(temp.resolve("retrieve")), folder.toString());
        File done = new File(folder, "D1_1.done");
        for (int i = 0; i < 200 && !done.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.exists(), String.join(",", folder.list()));
        assertTrue(new File(folder, "IM1.dcm").isFile() && new File(folder, "IM2.dcm").isFile());

        assertEquals("\"ONLINE\"", get("/resource/availability/D1_1").body());
        HttpResponse<String> availabilities = send("POST", "/resource/availabilities", "[\"D2_1\",\"D404_1\"]");
        assertEquals("[\"ONLINE\",\"UNAVAILABLE\"]", availabilities.body().replaceAll("\\s", ""));
        assertEquals(500, get("/resource/D404_1").statusCode());
    }

    @Test
    void annotationsAreFoundWithUrlsOnTheServerPortAndTheirGraphAndDataGiven() throws Exception {
        URI annotation = SemanticAnnotation.getBaseURI().resolve("m-0001");
        JsonNode found = query("/annotation/registry", "study.iuid==1.2.3.1", "");
        assertEquals(annotation.toString(), found.get(0).get("uri").asText());
        String dataUrl = found.get(0).get("serializedDataUrl").asText();
        assertTrue(dataUrl.matches("http://[^/]+:" + port + "/annotation/repository\\?uri=" + URLEncoder.encode(annotation.toString(), StandardCharsets.UTF_8)), dataUrl);
        assertTrue(found.get(0).get("nearbyGraphUrl").asText().contains(":" + port + "/annotation/registry/nearbygraph?uri="));
        assertEquals(404, get("/annotation/registry?query=study.iuid%3D%3D9.9.9").statusCode());

        assertEquals(200, get("/annotation/registry/isthere?uri=" + annotation).statusCode());
        assertEquals(404, get("/annotation/registry/isthere?uri=" + annotation + "-none").statusCode());

        String graph = get("/annotation/registry/nearbygraph/m-0001").body();
        assertTrue(graph.contains("<" + annotation + ">") && graph.contains("\"1.2.3.1.1.0\""), graph);
        assertTrue(get("/annotation/registry/nearbygraph?uri=" + annotation).body().contains("<" + annotation + ">"));

        HttpResponse<String> data = get(dataUrl.substring(dataUrl.indexOf("/annotation/")));
        assertEquals(200, data.statusCode());
        assertTrue(data.body().contains("name=\"Lesion 1\"") && data.body().contains("<elID>D1_1</elID>"), data.body());
        assertEquals(data.body(), get("/annotation/repository/m-0001").body());
    }
}
