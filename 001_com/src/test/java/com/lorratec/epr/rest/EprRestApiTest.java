/*
 * Starts the workstation with the EPR HTTP extension on a free loopback port and drives its REST
 * API over real HTTP. Searches fill the browser's result table, open calls lay out viewers, and
 * the viewer, MPR, volume, report and report-opening endpoints are checked through status codes
 * and JSON. Class-level setup writes small grayscale PNG images into a shared temporary directory,
 * loads documents and presets into the tms data, and signs in one user. Every test relies on that
 * shared state and starts with all viewers closed. Without a display the whole class is skipped.
 */
package com.lorratec.epr.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.winscribe.WinscribeManager;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import lorratec.awt.ViewerManager;
import lorratec.awt.actions.LorratecAction;
import lorratec.entity.tmr.BorneGUI;
import lorratec.entity.tmr.DMManager;
import lorratec.entity.tmr.Workstation;
import lorratec.entity.tms.tms;
import lorratec.extension.Extension;
import lorratec.generic.thisLorratecApplication;

/**
 * The EPR REST API as the workstation serves it (its extension file loads EprHttpExtension on a
 * free loopback port), over HTTP, against the viewer workstation stand-in whose browser searches the
 * TMS stand-in. The workstation's windows need a display (Xvfb where there is no screen).
 */
class EprRestApiTest {

    /**
     * One HTTP client and one Jackson mapper serve every request and every parse in the class.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The directory is static so that the images and the node folder written in start exist for
     * the whole class and are shared by every test.
     */
    @TempDir
    static Path dir;

    private static String url;
    /**
     * The list stays empty until start succeeds, so stop has nothing to finish if the class is
     * skipped.
     */
    private static List<Extension> extensions = Collections.emptyList();

    @BeforeAll
    static void start() throws Exception {
        // The assumption aborts the class instead of failing it when there is no screen.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the workstation's windows need a display (run under Xvfb)");
        System.setProperty("tm.ssl.enabled", "false");
        System.setProperty("tm.http.host", "127.0.0.1");
        // The DICOM preset NODE points to a folder under the temp directory, which the storescu
        // test inspects for received files.
        thisLorratecApplication.getProperties().setProperty("dicom.preset.NODE", dir.resolve("node").toString());
        // two mammography views: left half black, right half white, then the other way round
        Path mammo = Files.createDirectories(dir.resolve("mammo"));
        // fillRect starts at x 8 for view 0 and at x 0 for view 1, each fill being 8 pixels wide
        // and 16 high.
        for (int i = 0; i < 2; i++) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
            image.getGraphics().fillRect(i == 0 ? 8 : 0, 0, 8, 16);
            ImageIO.write(image, "png", mammo.resolve("view" + i + ".png").toFile());
        }
        // a CT volume of 5 planes of 16x16 with a 3x3x3 nodule around voxel (8,8,2)
        Path ct = Files.createDirectories(dir.resolve("ct"));
        for (int z = 0; z < 5; z++) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
            // Planes 1 to 3 each get a 3x3 square covering x and y 7 to 9. The filled region is
            // therefore 3 x 3 x 3 = 27 voxels, which the volume test expects as 27 mm3.
            if (z >= 1 && z <= 3) {
                image.getGraphics().fillRect(7, 7, 3, 3);
            }
            ImageIO.write(image, "png", ct.resolve("plane" + z + ".png").toFile());
        }
        // Each record is pipe-separated, with its type first and then key=value fields. E1 and E2
        // belong to the same patient and were acquired in 2024 and 2023, E3 belongs to a second
        // patient, E4 points at the CT planes and E5 at a single image. Only E1 carries a full
        // report and only E1 and E5 carry an index name.
        tms.load(Arrays.asList(
                "document|id=E1|patientName=MAMMO^ANNA|patientId=EP1|studyInstanceUID=2.1|accessionNumber=EA1|modality=MG|indexName=LEFT_CC|acquisitionDate=20240301100000|url=" + mammo
                        + "|reportStatus=2|reportComment=benign|reportDoctor=HOUSE^GREG",
                "document|id=E2|patientName=MAMMO^ANNA|patientId=EP1|studyInstanceUID=2.2|accessionNumber=EA2|modality=MG|acquisitionDate=20230301100000|url=" + mammo + "|reportStatus=1",
                "document|id=E3|patientName=MAMMO^BEA|patientId=EP2|studyInstanceUID=2.3|accessionNumber=EA3|modality=MG|acquisitionDate=20220302100000|url=" + mammo,
                "document|id=E4|patientName=VOLUME^VIC|patientId=EP3|studyInstanceUID=2.4|accessionNumber=EA4|modality=CT|acquisitionDate=20240303100000|url=" + ct,
                "document|id=E5|patientName=SINGLE^SUE|patientId=EP4|studyInstanceUID=2.5|accessionNumber=EA5|modality=MG|indexName=LEFT_CC|acquisitionDate=20240304100000|url="
                        + mammo.resolve("view0.png"),
                // the user signed in here is not in the shipped data file, which other tests may have loaded
                "preset|user=carol|name=Today CT|properties=series.modality==CT",
                "preset|user=bob|name=Bob's MR|properties=series.modality==MR"));
        // Binding port 0 lets the system choose a free port, whose number is kept after the socket
        // closes so the workstation can bind it.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        url = "http://127.0.0.1:" + port;
        // The extension line gives the class name and its port setting. The workstation starts
        // with the given user signed in and returns the extensions it loaded.
        extensions = Workstation.start(Collections.singletonList("com.lorratec.epr.rest.EprHttpExtension port=" + port), "carol");
    }

    @AfterAll
    static void stop() {
        // Finishes each started extension, then closes any viewer still open.
        extensions.forEach(Extension::finish);
        ViewerManager.closeAll();
    }

    @BeforeEach
    void closeViewers() {
        ViewerManager.closeAll();
    }

    /**
     * Sends any HTTP method with an optional JSON body. When jsonBody is null no body is sent;
     * otherwise the text goes with a JSON content type. The reply is always read as a string.
     */
    private static HttpResponse<String> call(String method, String path, String jsonBody) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url + path))
                .method(method, jsonBody == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(jsonBody));
        if (jsonBody != null) {
            request.header("Content-Type", "application/json");
        }
        return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> get(String path) throws Exception {
        return call("GET", path, null);
    }

    private static JsonNode getJson(String path) throws Exception {
        HttpResponse<String> response = get(path);
        // The body is passed as the failure message, so a non-200 reply shows the server's error
        // text.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static void search(String query) throws Exception {
        // The query is URL-encoded because it holds =, * and ;, which would otherwise alter the
        // query string.
        assertEquals(200, get("/search/basic?query=" + URLEncoder.encode(query, StandardCharsets.UTF_8)).statusCode());
    }

    private static String shownElement(int viewer) throws Exception {
        // elId names the element shown in the given viewer; in this data it is the document id
        // followed by _1.
        return getJson("/viewer/viewerInformation?viewer=" + viewer).get("elId").asText();
    }

    @Test
    void pingTellsWhetherAUserIsSignedIn() throws Exception {
        // the TMS refusing of connections does not reach the workstation's API
        thisLorratecApplication.getProperties().setProperty("refuseIncomingConnections", "true");
        try {
            assertEquals(200, get("/ping").statusCode());
        } finally {
            thisLorratecApplication.getProperties().setProperty("refuseIncomingConnections", "false");
        }
        DMManager.getBrowserDMManager().getMomo().logout();
        try {
            assertEquals(204, get("/ping").statusCode());
        } finally {
            DMManager.getBrowserDMManager().getMomo().login("carol");
        }
    }

    @Test
    void searchFillsTheBrowserAndABadQueryIsRefused() throws Exception {
        search("patient.name==MAMMO*");
        // == with a trailing * matches the three MAMMO documents in row order E1, E2, E3. Adding a
        // second condition after a semicolon narrows the result to E4.
        assertEquals(Arrays.asList("E1", "E2", "E3"), idsOfBrowserRows());
        search("patient.name==VOLUME*;study.accessionNumber==EA4");
        assertEquals(Collections.singletonList("E4"), idsOfBrowserRows());
        // A single = is refused with 400, and the browser keeps the result of the previous search.
        HttpResponse<String> bad = get("/search/basic?query=" + URLEncoder.encode("patient.name=MAMMO", StandardCharsets.UTF_8));
        assertEquals(400, bad.statusCode(), bad.body());
        assertEquals(Collections.singletonList("E4"), idsOfBrowserRows());
    }

    private static List<String> idsOfBrowserRows() {
        List<String> ids = new ArrayList<>();
        // The ids are read straight from the browser's result table, in display order.
        BorneGUI.getBrowser().getResultTable().getRows().forEach(d -> ids.add(d.getId()));
        return ids;
    }

    @Test
    void openDocumentsHangingProtocolAndCompare() throws Exception {
        search("patient.name==MAMMO*");
        // fromRow=1 and toRow=2 select E2 and E3, and each is shown in its own viewer.
        assertEquals(200, get("/open/document?fromRow=1&toRow=2").statusCode());
        assertEquals("2", get("/viewer/nbViewers").body());
        assertEquals("E2_1", shownElement(0));
        assertEquals("E3_1", shownElement(1));
        ViewerManager.closeAll();

        // rows 1 and 2 stay selected: the protocol's steps show them in turn
        assertEquals(200, get("/open/hp?index=2").statusCode());
        assertEquals("E3_1", shownElement(0));
        assertEquals(200, get("/viewer/mammo/previous").statusCode());
        assertEquals("E2_1", shownElement(0));
        assertEquals(200, get("/viewer/mammo/next").statusCode());
        assertEquals("E3_1", shownElement(0));
        // Stepping past the protocol's last step answers 500.
        assertEquals(500, get("/viewer/mammo/next").statusCode());
        ViewerManager.closeAll();

        // Opening row 0 and then asking for compare gives three viewers, with E1 in viewer 1 and
        // the same patient's older E2 in viewer 2.
        assertEquals(200, get("/open/document?fromRow=0").statusCode());
        assertEquals(200, get("/open/compare").statusCode());
        assertEquals("3", get("/viewer/nbViewers").body());
        assertEquals("E1_1", shownElement(1));
        assertEquals("E2_1", shownElement(2));
    }

    @Test
    void storescuSendsTheDicomFilesOfAFolder() throws Exception {
        // The folder name contains &, < and >. The reply escapes these as HTML entities, which the
        // expected message mirrors with its replace calls.
        Path folder = Files.createDirectories(dir.resolve("to send & <keep>"));
        // The 140-byte file has DICM at offset 128 and is sent; the text file is not, so only
        // image.dcm reaches the node folder.
        byte[] dicom = new byte[140];
        System.arraycopy("DICM".getBytes(StandardCharsets.US_ASCII), 0, dicom, 128, 4);
        Files.write(folder.resolve("image.dcm"), dicom);
        Files.write(folder.resolve("notes.txt"), "not DICOM".getBytes(StandardCharsets.US_ASCII));
        String directory = URLEncoder.encode(folder.toString(), StandardCharsets.UTF_8);

        HttpResponse<String> sent = get("/storescu?presetName=NODE&directory=" + directory);
        assertEquals(200, sent.statusCode(), sent.body());
        assertTrue(sent.body().contains("StoreScu OK for directory " + folder.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")));
        assertEquals(Collections.singletonList("image.dcm"), Arrays.asList(dir.resolve("node").toFile().list()));

        // An unknown preset name and a folder that does not exist both answer 500.
        assertEquals(500, get("/storescu?presetName=UNKNOWN&directory=" + directory).statusCode());
        assertEquals(500, get("/storescu?presetName=NODE&directory=" + directory + "missing").statusCode());
    }

    @Test
    void mammoHistoryPatientsAndSwap() throws Exception {
        search("patient.name==MAMMO*");
        assertEquals(200, get("/open/document?fromRow=0").statusCode());
        // history with navigate=old moves viewer 0 to the older study E2, and recent moves it back
        // to E1. navigatePatient with next and previous moves to the other patient's E3 and back.
        assertEquals(200, get("/viewer/mammo/history?viewer=0&navigate=old").statusCode());
        assertEquals("E2_1", shownElement(0));
        assertEquals(200, get("/viewer/mammo/history?viewer=0&navigate=recent").statusCode());
        assertEquals("E1_1", shownElement(0));
        assertEquals(200, get("/viewer/mammo/navigatePatient?viewer=0&navigate=next").statusCode());
        assertEquals("E3_1", shownElement(0));
        assertEquals(200, get("/viewer/mammo/navigatePatient?viewer=0&navigate=previous").statusCode());
        assertEquals("E1_1", shownElement(0));

        // Swap exchanges the two cells of viewer 0, so the first cell now shows image number 1 and
        // the second shows image 0. A viewer index that is not open answers 500.
        assertEquals(200, get("/viewer/mammo/swap?viewer=0").statusCode());
        JsonNode slices = getJson("/viewer/viewerInformation?viewer=0").get("imageSliceInformations");
        assertEquals(1, slices.get(0).get("currentImageNumber").asInt());
        assertEquals(0, slices.get(1).get("currentImageNumber").asInt());
        assertEquals(500, get("/viewer/mammo/swap?viewer=3").statusCode());
    }

    @Test
    void viewerMenuToolbarInvertFlipAndInformation() throws Exception {
        // a document of one image, shown in both cells
        search("patient.name==SINGLE*");
        assertEquals(200, get("/open/document?fromRow=0").statusCode());
        assertEquals("1", get("/viewer/nbViewers").body());

        // The menu is requested by its label, with the space encoded as %20. The root node's data
        // is IMAGEPROCESSING, its first child is Flip with no parent field, and Flip's second
        // child is Vertical flip.
        JsonNode menu = getJson("/viewer/menu?viewer=0&name=image%20processing");
        assertEquals("IMAGEPROCESSING", menu.get("data").asText());
        JsonNode flip = menu.get("children").get(0);
        assertEquals("Flip", flip.get("data").asText());
        assertFalse(flip.has("parent"));
        assertEquals("Vertical flip", flip.get("children").get(1).get("data").asText());
        // The toolbar comes back as a plain JSON array of action labels.
        assertEquals(JSON.readTree("[\"Comparison\",\"Invert\"]"), getJson("/viewer/toolbar?viewer=0"));

        assertEquals(200, get("/viewer/invertClut?viewer=0").statusCode());
        assertEquals(200, get("/viewer/flip?viewer=0&orientation=horizontal").statusCode());
        // an unknown orientation is refused and neither flips nor pages the viewer
        assertEquals(500, get("/viewer/flip?viewer=0&orientation=diagonal").statusCode());
        // withJpeg=true adds a base64 JPEG for each slice. The stored 20240304100000 comes back as
        // 2024-03-04 10:00:00, and LEFT_CC comes back as LEFT CC.
        JsonNode information = getJson("/viewer/viewerInformation?viewer=0&withJpeg=true");
        assertEquals("E5_1", information.get("elId").asText());
        assertEquals("MG", information.get("modality").asText());
        assertEquals("LEFT CC", information.get("indexName").asText());
        assertEquals("2024-03-04 10:00:00", information.get("acquisitionTime").asText());
        assertTrue(information.get("invertedClut").asBoolean());
        assertTrue(information.get("horizontalFlip").asBoolean());
        assertFalse(information.get("verticalFlip").asBoolean());
        // view 0 is white on its right half: flipped and inverted, its left edge shows black
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(
                Base64.getDecoder().decode(information.get("imageSliceInformations").get(0).get("imageJpegBase64").asText())));
        assertEquals(16, jpeg.getWidth());
        // Only the low byte, which is the blue channel, is read, and it equals the gray level
        // here. The thresholds 64 and 192 allow for the gray shifts that JPEG compression
        // introduces.
        assertTrue((jpeg.getRGB(1, 8) & 0xff) < 64);
        assertTrue((jpeg.getRGB(14, 8) & 0xff) > 192);

        // Only one viewer is open, so index 1 answers 500.
        assertEquals(500, get("/viewer/viewerInformation?viewer=1").statusCode());
    }

    @Test
    void compareAndClosePatientFromTheViewer() throws Exception {
        search("patient.name==MAMMO*");
        assertEquals(200, get("/open/document?fromRow=0").statusCode());
        // Opening row 2 after row 0 gives two viewers. Compare on viewer 0 then adds a third
        // viewer showing E2.
        assertEquals(200, get("/open/document?fromRow=2").statusCode());
        assertEquals(200, get("/viewer/compare?viewer=0").statusCode());
        assertEquals("3", get("/viewer/nbViewers").body());
        assertEquals("E2_1", shownElement(2));

        // closePatient is a POST keyed by accession number EA1. Afterwards only one viewer
        // remains, showing E3.
        assertEquals(200, call("POST", "/viewer/closePatient?studyId=EA1", null).statusCode());
        assertEquals("1", get("/viewer/nbViewers").body());
        assertEquals("E3_1", shownElement(0));
    }

    @Test
    void mprPositionAndNoduleVolume() throws Exception {
        search("patient.name==VOLUME*");
        // defaultMpr on the CT row gives three slice indexes, and the first patient axis of slice
        // 0 starts with 1.0.
        assertEquals(200, get("/open/defaultMpr?fromRow=0").statusCode());
        JsonNode information = getJson("/viewer/viewerInformation?viewer=0");
        assertEquals(3, information.get("mprImageWindowSliceIndexes").size());
        assertEquals(1.0, information.get("imageSliceInformations").get(0).get("patientAxes").get(0).get(0).asDouble());

        // a slice given without axes keeps them and takes the rest
        HttpResponse<String> position = call("POST", "/viewer/setMprSlicePosition?viewer=0&mprId=coronal&focusPoint=" + URLEncoder.encode("8,8,3", StandardCharsets.UTF_8)
                + "&offset=" + URLEncoder.encode("12.7, -3.9", StandardCharsets.UTF_8) + "&lastRatio=2&zoomInside=1.5", null);
        assertEquals(200, position.statusCode(), position.body());
        information = getJson("/viewer/viewerInformation?viewer=0");
        assertEquals("[8.0,8.0,3.0]", information.get("mprFocusPoint").toString());
        JsonNode coronal = information.get("imageSliceInformations").get(1);
        assertEquals("[12,-3]", coronal.get("offset").toString());
        assertEquals(1.5, coronal.get("zoomInside").asDouble());
        assertEquals(1.0, coronal.get("voxelResliceAxes").get(2).get(1).asDouble());

        // The JSON body sets the 4x4 reslice matrix of the sagittal slice. It reads back as
        // doubles in the same row order, as element 2 of imageSliceInformations.
        HttpResponse<String> axes = call("POST", "/viewer/setMprPosition?viewer=0",
                "{\"imageSliceInformations\":[{\"mprId\":\"sagittal\",\"voxelResliceAxes\":[[1,0,0,4],[0,1,0,4],[0,0,1,1],[0,0,0,1]]}]}");
        assertEquals(200, axes.statusCode(), axes.body());
        assertEquals("[[1.0,0.0,0.0,4.0],[0.0,1.0,0.0,4.0],[0.0,0.0,1.0,1.0],[0.0,0.0,0.0,1.0]]",
                getJson("/viewer/viewerInformation?viewer=0").get("imageSliceInformations").get(2).get("voxelResliceAxes").toString());

        // compute starts at voxel x 8, y 8, z 2 on the axial view, inside the filled region, and
        // result then returns the text 27 mm3.
        assertEquals(200, call("POST", "/viewer/volume/compute?viewer=0&mprId=axial&x=8&y=8&z=2", null).statusCode());
        HttpResponse<String> volume = get("/viewer/volume/result?viewer=0");
        assertEquals(200, volume.statusCode(), volume.body());
        assertEquals("27 mm3", volume.body());

        // A list appender on the tm.rest.api logger, set to INFO, captures what logResult=true
        // logs. The old level is restored and the appender detached in the finally block, so other
        // tests see the logger unchanged.
        Logger logger = (Logger) org.slf4j.LoggerFactory.getLogger("tm.rest.api");
        ListAppender<ILoggingEvent> log = new ListAppender<>();
        log.start();
        logger.addAppender(log);
        Level level = logger.getLevel();
        logger.setLevel(Level.INFO);
        try {
            assertEquals("27 mm3", get("/viewer/volume/result?viewer=0&logResult=true").body());
        } finally {
            logger.setLevel(level);
            logger.detachAppender(log);
        }
        assertTrue(log.list.stream().anyMatch(e -> e.getFormattedMessage().contains("27 mm3")), log.list.toString());
        // oblique is not accepted as an mprId, and the request answers 500.
        assertEquals(500, call("POST", "/viewer/volume/compute?viewer=0&mprId=oblique&x=8&y=8&z=2", null).statusCode());
    }

    @Test
    void winscribeOpensTheStudyReportOrANewOne() throws Exception {
        // Opening for EP1 and study 2.1 records the template and an open report number. A
        // different study gets a different number, and asking again for the first study returns
        // the same number as before.
        assertEquals(200, get("/winscribe/open?patientId=EP1&studyId=2.1&reportTemplate=MAMMO").statusCode());
        String first = WinscribeManager.getInstance().getOpenReportNumber();
        assertEquals("MAMMO", WinscribeManager.lastReportTemplate);
        assertEquals(200, get("/winscribe/open?patientId=EP2&studyId=2.3").statusCode());
        assertNotEquals(first, WinscribeManager.getInstance().getOpenReportNumber());
        assertEquals(200, get("/winscribe/open?patientId=EP1&studyId=2.1&reportTemplate=MAMMO").statusCode());
        assertEquals(first, WinscribeManager.getInstance().getOpenReportNumber());
    }

    @Test
    void browserMenuToolbarPresetsAndReport() throws Exception {
        BorneGUI browser = BorneGUI.getBrowser();
        // A plugin action added to the browser appears under Options and then Plugins in the menu
        // JSON.
        browser.addPlugin(new LorratecAction("Volume export", () -> { }));

        JsonNode options = getJson("/browser/menu?name=OPTIONS");
        assertEquals("Options", options.get("data").asText());
        assertEquals("Plugins", options.get("children").get(0).get("data").asText());
        assertEquals("Volume export", options.get("children").get(0).get("children").get(0).get("data").asText());
        // Tools is not a browser menu here and answers 500. Presets list only those of the
        // signed-in user, so the other user's MR preset is absent.
        assertEquals(500, get("/browser/menu?name=Tools").statusCode());
        assertEquals(JSON.readTree("[\"Search\",\"Close all viewers\"]"), getJson("/browser/toolbar"));
        assertEquals(JSON.readTree("[\"Today CT\"]"), getJson("/browser/presets"));

        search("patient.name==MAMMO*");
        // Report index 0 is E1, returning status 2 together with its comment and doctor. E2 at
        // index 1 carries only reportStatus=1 and answers 204.
        JsonNode report = getJson("/reporting/report?index=0");
        assertEquals(2, report.get("status").asInt());
        assertEquals("benign", report.get("comment").asText());
        assertEquals("HOUSE^GREG", report.get("doctor").asText());
        assertEquals(204, get("/reporting/report?index=1").statusCode());
    }
}
