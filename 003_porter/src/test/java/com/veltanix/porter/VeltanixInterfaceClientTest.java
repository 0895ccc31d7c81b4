package com.veltanix.porter;

import com.veltanix.porter.backend.PorterBackend;
import com.veltanix.porter.common.VeltanixExceptionStore;
import com.veltanix.porter.config.ClientConfig;
import com.veltanix.porter.config.DownloadTableNameColumns;
import com.veltanix.porter.download.DbDownloader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Runs the porter's main in a child JVM (main ends with System.exit) against the back end stand-in
 * on loopback and a real PostgreSQL database, set by PORTER_JDBC_URL, PORTER_JDBC_USER and
 * PORTER_JDBC_PASSWORD (system property or environment).
 */
class VeltanixInterfaceClientTest {

    /**
     * Resolved against the test JVM's working directory. The child JVM runs in work instead, which
     * is why it gets an absolute config path.
     */
    private static final Path SAMPLE = Path.of("sample");
    /**
     * The REST base url written in the sample config; sampleConfig swaps it for the url a test
     * wants.
     */
    private static final String SAMPLE_URL = "http://127.0.0.1:8089";
    private static String jdbcUrl;

    /**
     * A new directory for each test. The child JVM runs here, so its exception store and
     * porter.log land here too.
     */
    @TempDir
    Path work;
    private PorterBackend backend;
    private String backendUrl;

    @BeforeAll
    static void database() {
        var url = setting("PORTER_JDBC_URL", "jdbc:postgresql://127.0.0.1:5432/porter");
        jdbcUrl = url + (url.contains("?") ? "&" : "?") + "user=" + setting("PORTER_JDBC_USER", "porter")
                + "&password=" + setting("PORTER_JDBC_PASSWORD", "porter");
        try (Connection c = DriverManager.getConnection(jdbcUrl)) {
            c.isValid(5);
        } catch (SQLException e) {
            // Under CI an unreachable database fails the tests. Elsewhere Assumptions.abort marks
            // them as skipped.
            if ("true".equals(System.getenv("CI"))) {
                fail("PostgreSQL not reachable at " + url, e);
            }
            Assumptions.abort("PostgreSQL not reachable at " + url + ": " + e.getMessage());
        }
    }

    @BeforeEach
    void start() throws Exception {
        try (Connection c = DriverManager.getConnection(jdbcUrl); var st = c.createStatement()) {
            // Each statement must end in a semicolon at a line end. String.split drops the empty
            // piece after the last one.
            for (var sql : Files.readString(SAMPLE.resolve("create-tables.sql")).split(";\\s*\n")) {
                st.execute(sql);
            }
        }
        var port = freePort();
        backend = new PorterBackend(port, "porter", "secret");
        backendUrl = "http://127.0.0.1:" + port;
    }

    @AfterEach
    void stop() {
        backend.stop();
    }

    @Test
    void fullRunUploadsImportsExportsAndDownloadsIntoTruncatedTable() throws Exception {
        // Row 99 must be gone after the run, which shows e_items was truncated before the
        // download.
        insertStaleRow();

        assertEquals(0, runPorter(sampleConfig(backendUrl)));

        assertEquals(3, backend.uploads().get("items").size());
        assertEquals(List.of("ended"), List.copyOf(backend.processes().values()));
        // Format from rows(): id|name|price|active|delivered|changed. BigDecimal keeps the scale
        // "0.10", and Timestamp prints a fraction such as ".0".
        assertEquals(List.of(
                "1|bolt|0.25|1|2024-05-01|2024-05-01 10:15:00.0",
                "2|nut|0.10|0|2024-05-02|2024-05-02 11:30:00.5",
                "3|washer|0.05|1|2024-05-03|2024-05-03 12:45:00.0"), rows("e_items"));
        assertTrue(backend.exceptionReports().isEmpty());
    }

    @Test
    void failedImportExitsNonZeroAndUnsentReportsAreSentByTheNextRun() throws Exception {
        var unreachable = sampleConfig("http://127.0.0.1:" + freePort());

        // back end unreachable twice: each run keeps its report, the second also the one read back
        assertEquals(1, runPorter(unreachable));
        assertEquals(1, runPorter(unreachable));
        assertEquals(2, readStores().size());
        assertTrue(backend.exceptionReports().isEmpty());

        var sample = sampleConfig(backendUrl);
        // Everything from "uploads:" on is cut off and replaced by one import of the api
        // "nothing", so this run fails in the import step. The config must contain "uploads:" for
        // this to work.
        var failingImport = sample.substring(0, sample.indexOf("uploads:")) + "imp:\n  - api: nothing\n    variant: full\n";
        assertEquals(1, runPorter(failingImport));

        var messages = backend.exceptionReports().stream().map(r -> String.valueOf(r.get("errorMessage"))).toList();
        // Three reports: the two stored by the earlier runs plus this run's own.
        assertEquals(3, messages.size(), messages::toString);
        // Distinct uuids show that no report was sent twice.
        assertEquals(3, backend.exceptionReports().stream().map(r -> r.get("uuid")).distinct().count());
        assertEquals(1, messages.stream().filter(m -> m.equals("Process import, nothing failed")).count(), messages::toString);
        // After sending, the store must still exist but hold an empty list. A missing file would
        // throw inside readStores.
        assertTrue(readStores().isEmpty());
    }

    @Test
    void unreadableConfigExitsNonZeroAndKeepsItsReport() throws Exception {
        // An unclosed flow sequence cannot be parsed as YAML, so the run fails before any transfer
        // and keeps one report.
        assertEquals(1, runPorter("tenant: [\n"));
        assertEquals(1, readStores().size());
    }

    @Test
    void columnsTheDownloadedRowsLackAreInsertedAsNull() throws Exception {
        // The text must appear verbatim in config.yaml. Otherwise nothing is dropped and the null
        // check below fails.
        var config = sampleConfig(backendUrl).replace("delivered, changed FROM s_items", "delivered FROM s_items");

        assertEquals(0, runPorter(config));
        assertEquals(List.of(
                "1|bolt|0.25|1|2024-05-01|null",
                "2|nut|0.10|0|2024-05-02|null",
                "3|washer|0.05|1|2024-05-03|null"), rows("e_items"));
    }

    @Test
    void truncateBeforeDownloadEmptiesOnlyTablesNamedWithEPrefix() throws Exception {
        insertStaleRow();
        var config = new ClientConfig();
        config.setJdbcurl(jdbcUrl);
        // The upper-case name must still be truncated, while s_items keeps its three rows.
        for (var name : List.of("s_items", "E_ITEMS")) {
            var table = new DownloadTableNameColumns();
            table.setName(name);
            // Calls truncate directly, without a porter run, using a random uuid.
            new DbDownloader(config, UUID.randomUUID(), table).truncate();
        }
        assertEquals(3, count("s_items"));
        assertEquals(0, count("e_items"));
    }

    /** The sample config with this test's database, the stand-in's token endpoint and the given REST url. */
    private String sampleConfig(String restUrl) throws IOException {
        return Files.readString(SAMPLE.resolve("config.yaml"))
                .replaceAll("(?m)^jdbcurl: .*$", "jdbcurl: " + jdbcUrl)
                .replace(SAMPLE_URL + "/realms", backendUrl + "/realms")
                .replace(SAMPLE_URL, restUrl);
    }

    private int runPorter(String config) throws Exception {
        // Each run overwrites config.yaml in the same work directory, so a later run sees the
        // store left by an earlier one.
        var file = Files.writeString(work.resolve("config.yaml"), config);
        var java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        // The child uses the test's own java binary and class path, with the config path as its
        // only argument.
        var process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                VeltanixInterfaceClient.class.getName(), file.toString())
                .directory(work.toFile())
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(work.resolve("porter.log").toFile()))
                .start();
        // On timeout the child is killed before the test fails, so it cannot outlive the test.
        if (!process.waitFor(10, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            fail("porter did not end");
        }
        return process.exitValue();
    }

    @SuppressWarnings("unchecked")
    private List<VeltanixExceptionStore> readStores() throws Exception {
        // Expects exactly one serialized List, which the child writes in its working directory.
        try (var in = new ObjectInputStream(Files.newInputStream(work.resolve("exceptionStoreList.ser")))) {
            return (List<VeltanixExceptionStore>) in.readObject();
        }
    }

    private static void insertStaleRow() throws SQLException {
        try (Connection c = DriverManager.getConnection(jdbcUrl);
             var ps = c.prepareStatement("INSERT INTO e_items (id, name) VALUES (?, ?)")) {
            ps.setInt(1, 99);
            ps.setString(2, "stale");
            ps.executeUpdate();
        }
    }

    private static int count(String table) throws SQLException {
        try (Connection c = DriverManager.getConnection(jdbcUrl); var st = c.createStatement();
             var rs = st.executeQuery("SELECT count(*) FROM " + table)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static List<String> rows(String table) throws SQLException {
        var rows = new ArrayList<String>();
        try (Connection c = DriverManager.getConnection(jdbcUrl); var st = c.createStatement();
             var rs = st.executeQuery("SELECT id, name, price, active, delivered, changed FROM " + table + " ORDER BY id")) {
            while (rs.next()) {
                // A null date or timestamp becomes "null" through string concatenation.
                rows.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getBigDecimal(3) + "|" + rs.getInt(4)
                        + "|" + rs.getDate(5) + "|" + rs.getTimestamp(6));
            }
        }
        return rows;
    }

    private static int freePort() throws IOException {
        // Port 0 lets the OS choose a port. The socket closes on return, so the port is only
        // likely to stay free.
        try (var socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String setting(String name, String fallback) {
        // A system property overrides the environment variable, which overrides the fallback.
        return System.getProperty(name, System.getenv().getOrDefault(name, fallback));
    }
}
