package com.lorratec.stubs.central;

import static com.lorratec.stubs.central.WatchdogClientsTest.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.watchdog.client.PeriodicWatchdogNotification;
import com.lorratec.watchdog.client.WatchdogManagementRestClient;
import com.lorratec.watchdog.client.WatchdogManager;
import com.lorratec.watchdog.client.WatchdogManagerHelper;
import com.lorratec.watchdog.model.DataType;
import com.lorratec.watchdog.model.Emergency;
import com.lorratec.watchdog.model.EmergencyStatus;
import com.lorratec.watchdog.model.Event;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WatchdogManager of 001_com, started while the watchdog stand-in is down.
 */
class WatchdogManagerTest {

    private static boolean arrived(String eventCode) {
        return WatchdogResource.STORE.getEvents().stream().anyMatch(e -> eventCode.equals(e.getEventCode()));
    }

    @Test
    void managerRetriesUntilTheWatchdogIsUpThenReportsEventsDataAndEmergencies(@TempDir Path configDir) throws Exception {
        System.setProperty("tm.jwt.secret", "watchdog-test-secret");
        System.setProperty(WatchdogStore.CONFIG_DIR_PROPERTY, configDir.toString());
        Files.writeString(configDir.resolve("task-rule.xml"), WatchdogClientsTest.TASK_RULE);
        int port = WatchdogClientsTest.freePort();
        String url = "http://127.0.0.1:" + port + "/watchdog/api";
        WatchdogManager manager = WatchdogManager.getInstance();
        manager.addPeriodicNotification(new PeriodicWatchdogNotification("heartbeat", Duration.ofHours(1), "Alive") {
            @Override
            public List<Event> generateEvents() {
                return List.of(new Event("Heartbeat", "alive", null, null, null, null));
            }
        });
        // The first attempt reaches a socket that closes the connection unanswered.
        try (ServerSocket down = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            down.setSoTimeout(60_000);
            manager.initialize(url, "site:tms:tms1", "TMS 1", "4.1.2", "/opt/tms1", Duration.ofSeconds(1));
            down.accept().close();
        }
        assertFalse(manager.isEnabled());
        assertThrows(IllegalStateException.class, () -> manager.postEvent("Ping", "too early", Map.of()));

        CentralServer server = CentralServer.start(null, port);
        try {
            WatchdogResource.STORE.clear();
            // The first retry comes one minute after the failed attempt.
            await(manager::isEnabled, Duration.ofMinutes(3));
            WatchdogManagerHelper.notifyTaskFailed(manager, "import", "42", "disk full");
            manager.postDataEmbedded("VERSION", DataType.EMBEDDED_TEXT, "Version", Map.of("version", "4.1.2"));
            await(() -> arrived("TaskCompletion") && arrived("Heartbeat") && arrived("WatchdogQueuesSize")
                    && !WatchdogResource.STORE.getDatas().isEmpty(), Duration.ofMinutes(1));
            assertEquals("site:tms:tms1", WatchdogResource.STORE.getDatas().get(0).getEntity().getEntityId());

            WatchdogManagementRestClient management = new WatchdogManagementRestClient(url);
            management.processEvents();
            Emergency emergency = management.getEmergencies(null, null, null).get(0);
            assertEquals("TaskFailed:import", emergency.getEmergencyId());
            assertEquals("TMS 1", emergency.getEntity().getEntityName());

            WatchdogManagerHelper.notifyTaskCompleted(manager, "import", "43", "done");
            await(() -> WatchdogResource.STORE.getEvents().stream().anyMatch(e -> "success".equals(e.getPropertyFromContext("status"))),
                    Duration.ofMinutes(1));
            management.processEvents();
            assertEquals(EmergencyStatus.CLOSED, management.getEmergencies(null, null, null).get(0).getStatus());
        } finally {
            manager.clearMemory();
            server.stop();
        }
    }
}
