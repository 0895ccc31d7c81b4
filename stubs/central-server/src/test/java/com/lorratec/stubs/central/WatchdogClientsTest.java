package com.lorratec.stubs.central;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.config.model.Entity;
import com.lorratec.watchdog.client.WatchdogManagementRestClient;
import com.lorratec.watchdog.client.WatchdogManagerHelper;
import com.lorratec.watchdog.client.WatchdogRestAsyncClient;
import com.lorratec.watchdog.client.WatchdogRestClient;
import com.lorratec.watchdog.model.Data;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.model.EmergencyStatus;
import com.lorratec.watchdog.model.Event;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The watchdog clients of 001_com against the watchdog stand-in of the central server.
 */
class WatchdogClientsTest {

    static final String TASK_RULE = "<rule><priority>1</priority><name>task-failure</name>"
            + "<description>A failed task raises an emergency until the task succeeds</description>"
            + "<conditionalAction><triggers><event><groupingKey>task</groupingKey><conditions>"
            + "<condition name=\"eventCode\" type=\"string\">TaskCompletion</condition>"
            + "<condition name=\"status\" type=\"string\">error</condition></conditions></event></triggers>"
            + "<actions><startEmergency><emergencyName>TaskFailed</emergencyName>"
            + "<timeBeforeAutoCleanUp unit=\"h\">2</timeBeforeAutoCleanUp><text>The task failed</text></startEmergency>"
            + "<updateEntity><status>WARNING</status></updateEntity></actions></conditionalAction>"
            + "<conditionalAction><triggers><event><groupingKey>task</groupingKey><conditions>"
            + "<condition name=\"eventCode\" type=\"string\">TaskCompletion</condition>"
            + "<condition name=\"status\" type=\"string\">success</condition></conditions></event></triggers>"
            + "<actions><stopEmergency><emergencyName>TaskFailed</emergencyName><text>The task succeeded</text>"
            + "</stopEmergency><updateEntity><status>ALIVE</status></updateEntity></actions></conditionalAction></rule>";

    private static CentralServerFixture server;

    private static String url;

    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty(WatchdogStore.CONFIG_DIR_PROPERTY, configDir.toString());
        server = new CentralServerFixture();
        url = server.url("/watchdog/api");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @BeforeEach
    void clear() {
        WatchdogResource.STORE.clear();
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static void await(BooleanSupplier condition, Duration bound) throws InterruptedException {
        long end = System.nanoTime() + bound.toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(200);
        }
        assertTrue(condition.getAsBoolean(), "not reached within " + bound);
    }

    @Test
    void syncClientSendsEventsAndDataFilledWithTheEntity() throws Exception {
        WatchdogRestClient client = new WatchdogRestClient(url, "site:tms:tms1", "TMS 1", "4.1.2", "/opt/tms1");
        Event event = new Event();
        event.setEventCode("DiskSpace");
        event.addPropertyToContext("Disk", "D:");
        client.postEvent(event);
        client.postEvents(List.of(new Event("Ping", "first", null, null, null, null),
                new Event("Ping", "second", null, "other:entity", null, null)));
        Data embedded = new Data();
        embedded.setDataCode("VERSION");
        embedded.setData("4.1.2");
        client.postDataEmbedded(embedded);
        File file = configDir.resolve("report.bin").toFile();
        Files.write(file.toPath(), new byte[] {1, 2, 3, 0, 42});
        Data attached = new Data();
        attached.setDataCode("REPORT");
        client.postDataAttached(attached, file);

        List<Event> events = WatchdogResource.STORE.getEvents();
        assertEquals(3, events.size());
        Entity entity = events.get(0).getEntity();
        assertEquals("site:tms:tms1", entity.getEntityId());
        assertEquals("TMS 1", entity.getEntityName());
        assertEquals("4.1.2", entity.getVersion());
        assertEquals("/opt/tms1", entity.getHomeDirectory());
        assertEquals(InetAddress.getLocalHost().getHostName().toLowerCase(), entity.getHostname());
        assertEquals(System.getProperty("os.name"), entity.getOsName());
        assertEquals("ALIVE", entity.getStatus());
        assertEquals("d:", events.get(0).getContext().get("disk").toLowerCase());
        assertEquals("site:tms:tms1", events.get(0).getContext().get("entityid"));
        // The entity id the caller set is kept; the other fields are still filled.
        assertEquals("other:entity", events.get(2).getEntity().getEntityId());
        assertEquals("TMS 1", events.get(2).getEntity().getEntityName());

        List<Data> datas = WatchdogResource.STORE.getDatas();
        assertEquals(2, datas.size());
        assertEquals(DataType.EMBEDDED_TEXT, datas.get(0).getDataType());
        assertEquals("4.1.2", datas.get(0).getData());
        assertEquals("site:tms:tms1", datas.get(0).getEntity().getEntityId());
        assertEquals(DataType.ATTACHED, datas.get(1).getDataType());
        assertEquals("report.bin", datas.get(1).getAttachmentName());
        assertEquals(5, datas.get(1).getAttachmentSize());
        assertEquals("TMS 1", datas.get(1).getEntity().getEntityName());
        assertArrayEquals(new byte[] {1, 2, 3, 0, 42}, WatchdogResource.STORE.getAttachment(datas.get(1).getId()));
    }

    @Test
    void asyncClientFlushesItsQueuesToTheServer() throws Exception {
        WatchdogRestAsyncClient client = new WatchdogRestAsyncClient(url, "site:tms:tms1", "TMS 1", "4.1.2", "/opt/tms1");
        try {
            client.postEvents(List.of(new Event("Ping", "one", null, null, null, null),
                    new Event("Ping", "two", null, null, null, null)));
            Data data = new Data();
            data.setDataCode("VERSION");
            client.postDataEmbedded(data);
            assertEquals(2, client.getEventQueueSize());
            assertEquals(1, client.getDataQueueSize());

            await(() -> WatchdogResource.STORE.getEvents().size() == 2 && WatchdogResource.STORE.getDatas().size() == 1,
                    Duration.ofSeconds(60));
            assertEquals(0, client.getEventQueueSize());
            assertEquals(0, client.getDataQueueSize());
            assertEquals("TMS 1", WatchdogResource.STORE.getEvents().get(1).getEntity().getEntityName());
        } finally {
            client.shutdown();
        }
    }

    @Test
    void managementClientDrivesRulesEmergenciesAndMaintenance() throws Exception {
        Files.writeString(configDir.resolve("task-rule.xml"), TASK_RULE);
        WatchdogManagementRestClient management = new WatchdogManagementRestClient(url);
        assertTrue(management.ping());
        management.reloadRules();
        assertEquals("task-failure", management.getRules().get(0).getName());
        assertEquals(2, management.getRules().get(0).getConditionalAction().size());

        WatchdogRestClient client = new WatchdogRestClient(url, "site:tms:tms1", "TMS 1", "4.1.2", "/opt/tms1");
        client.postEvent(WatchdogManagerHelper.createEventEntity("pacs", "http://pacs", true));
        client.postEvent(taskEvent("import", "error"));
        client.postEvent(taskEvent("export", "error"));
        management.processEvents();

        List<Emergency> emergencies = management.getEmergencies(null, "emergencyId", null);
        assertEquals(2, emergencies.size());
        assertEquals("TaskFailed:export", emergencies.get(0).getEmergencyId());
        assertEquals("The task failed", emergencies.get(0).getDescription());
        assertEquals("site:tms:tms1", emergencies.get(1).getEntityId());
        assertEquals("WARNING", management.getEntityList().get(0).getStatus());
        assertEquals(Map.of(LocalDate.now().toString(), Map.of("TaskFailed", 2)), management.getEmergencies("day", "type"));

        // Nothing is processed during maintenance.
        management.startWatchDogMaintenance();
        client.postEvent(taskEvent("import", "success"));
        management.processEvents();
        assertEquals(2, management.getEmergencies("status==ACTIVE", null, null).size());
        management.switchWatchdogMaintenance();
        management.processEvents();
        List<Emergency> active = management.getEmergencies("status==ACTIVE", null, null);
        assertEquals(1, active.size());
        assertEquals("TaskFailed:export", active.get(0).getEmergencyId());
        Emergency closed = management.getEmergenciesSize("status==closed", null, 5).get(0);
        assertEquals(EmergencyStatus.CLOSED, closed.getStatus());
        assertEquals("ALIVE", management.getEntityList().get(0).getStatus());
        assertEquals(1, management.getEmergencies(null, "-emergencyId", "1-1").size());
        assertEquals("TaskFailed:export", management.getEmergencies(null, "-emergencyId", "1-1").get(0).getEmergencyId());

        management.processReporting();
        assertEquals(1, management.getReportingTaskSize());
        Data report = WatchdogResource.STORE.getDatas().get(0);
        assertEquals(management.getReportingTasks().get(0).getName(), report.getDataCode());
        assertEquals("site:tms:tms1;TaskFailed;The task failed\n", report.getData());
    }

    @Test
    void monitoringTasksCheckWebServicesAndDataUpdateEntities() throws Exception {
        Files.writeString(configDir.resolve("ping-monitoring.xml"), "<monitoringTask><name>central-ping</name>"
                + "<delay>1h</delay><checkWebService><url>" + server.url("/api/admin/ping") + "</url>"
                + "<check><httpCode>200</httpCode><contentRegex>pong</contentRegex></check></checkWebService></monitoringTask>");
        Files.writeString(configDir.resolve("down-monitoring.xml"), "<monitoringTask><name>down</name>"
                + "<delay>1h</delay><checkWebService><url>" + server.url("/api/admin/none") + "</url>"
                + "<check><httpCode>200</httpCode></check></checkWebService></monitoringTask>");
        WatchdogManagementRestClient management = new WatchdogManagementRestClient(url);
        management.reloadMonitoringTask();
        assertEquals(2, management.getMonitoringTaskSize());
        assertEquals(Duration.ofHours(1), management.getMonitoringTasks().get(0).getDelay());

        management.processMonitoringTask();
        assertEquals("success", monitoring("central-ping").getPropertyFromContext("status"));
        assertEquals("error", monitoring("down").getPropertyFromContext("status"));
        assertEquals("HTTP code 404 instead of 200", monitoring("down").getDescription());
        Files.delete(configDir.resolve("ping-monitoring.xml"));
        Files.delete(configDir.resolve("down-monitoring.xml"));
        management.reloadMonitoringTask();

        WatchdogRestClient client = new WatchdogRestClient(url, "site:router:r1", "Router", "2.0.0", "/opt/router");
        Data data = new Data();
        data.setDataCode("VERSION");
        client.postDataEmbedded(data);
        assertTrue(management.getEntityList().isEmpty());
        management.processDatas();
        Entity entity = management.getEntityList().get(0);
        assertEquals("Router", entity.getEntityName());
        assertEquals("2.0.0", entity.getVersion());
    }

    private static Event monitoring(String task) {
        return WatchdogResource.STORE.getEvents().stream().filter(e -> task.equals(e.getPropertyFromContext("monitoringService")))
                .findFirst().orElse(null);
    }

    static Event taskEvent(String task, String status) {
        Event event = new Event();
        event.setEventCode("TaskCompletion");
        event.addPropertyToContext("task", task);
        event.addPropertyToContext("status", status);
        event.setDescription(task + " " + status);
        return event;
    }
}
