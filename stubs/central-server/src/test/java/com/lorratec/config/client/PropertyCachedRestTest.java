package com.lorratec.config.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.config.CommonConfig;
import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.exception.PropertyFormatException;
import com.lorratec.config.exception.PropertyNotFoundException;
import com.lorratec.config.model.DuplicatedKeyException;
import com.lorratec.config.model.KeyValuePropertyManager;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyStatus;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.ConfigurationInformation;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.stubs.central.CentralServerFixture;
import com.lorratec.watchdog.monitoring.KeyMonitoringTaskProperty;
import com.lorratec.watchdog.monitoring.MonitoringTask;
import com.lorratec.watchdog.rules.Actions;
import com.lorratec.watchdog.rules.KeyRuleProperty;
import com.lorratec.watchdog.rules.Rule;
import com.lorratec.watchdog.rules.Triggers;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyCachedRestTest {

    private static final EntityIdentity ENTITY = EntityIdentity.valueOf("site1:WATCHDOG:wd1");

    private static final Version VERSION = Version.valueOf("1.2.0");

    private static CentralServerFixture server;

    @BeforeAll
    static void start() throws Exception {
        server = new CentralServerFixture();
        CentralizedConfigRestClient client = client(server.url("/config/api"));
        client.createProperty(property("retries", "3", PropertyType.INT));
        client.createProperty(property("enabled", "TRUE", PropertyType.BOOL));
        client.createProperty(property("delay", "15min", PropertyType.DURATION));
        client.createProperty(property("hosts", "a; b ;c", PropertyType.STR));
        client.createProperty(property(CommonConfig.PROP_FEATURE_LIST, "Dicom;Audit", PropertyType.STR));
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void typedGettersPersistTheCacheAndReadItBackWhenTheServerIsDown(@TempDir Path folder) throws Exception {
        PropertyCachedRest cached = new PropertyCachedRest(client(server.url("/config/api")));
        PropertyPersistentCachedRest persistent = new PropertyPersistentCachedRest(cached, folder.toString());

        assertEquals(3, cached.getInt("retries"));
        assertTrue(cached.getBooleanProperty("enabled"));
        assertEquals(Duration.ofMinutes(15), cached.getDuration("delay"));
        assertEquals(List.of("a", "b", "c"), cached.getStringList("hosts"));
        assertThrows(PropertyFormatException.class, () -> cached.getInt("hosts"));
        assertThrows(PropertyNotFoundException.class, () -> cached.getInt("missing"));
        assertEquals(7, cached.getInt("missing", 7));
        assertTrue(new File(folder.toFile(), "localProperties.ccp").isFile());
        assertEquals(1, new File(folder.toFile(), "history").list().length);

        CommonConfig config = () -> persistent;
        assertTrue(config.isFeatureEnabled("dicom"));
        assertFalse(config.isFeatureEnabled("Dicom"));
        assertFalse(config.isFeatureEnabled("hl7"));

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PropertyCachedRest offline = new PropertyCachedRest(client("http://127.0.0.1:" + closedPort + "/config/api"));
        new PropertyPersistentCachedRest(offline, folder.toString());
        assertEquals(3, offline.getInt("retries"));
        assertEquals(List.of("a", "b", "c"), offline.getStringList("hosts"));
    }

    @Test
    void managerStoresUpdatesAndDeletesWatchdogRulesAndMonitoringTasks() throws Exception {
        PropertyCachedRest cached = new PropertyCachedRest(client(server.url("/config/api")));
        cached.setGenerator(property -> {
            try {
                switch (property.getType()) {
                    case WDG_RULE:
                        return new KeyRuleProperty(property.getValue());
                    case WDG_MONITORING:
                        return new KeyMonitoringTaskProperty(property.getValue());
                    default:
                        return null;
                }
            } catch (PropertyException e) {
                throw new IllegalStateException(e);
            }
        });
        ConfigurationInformation info = new ConfigurationInformation() {
            @Override
            public EntityIdentity getEntityIdentity() {
                return ENTITY;
            }

            @Override
            public Version getVersion() {
                return Version.valueOf("1.2.0-SNAPSHOT");
            }
        };
        KeyValuePropertyManager<KeyRuleProperty, Rule> rules = new KeyValuePropertyManager<>(info, cached) {
            @Override
            public KeyRuleProperty instantiate(Rule rule) {
                return new KeyRuleProperty(rule);
            }
        };
        KeyValuePropertyManager<KeyMonitoringTaskProperty, MonitoringTask> tasks = new KeyValuePropertyManager<>(info,
                cached) {
            @Override
            public KeyMonitoringTaskProperty instantiate(MonitoringTask task) {
                return new KeyMonitoringTaskProperty(task);
            }
        };

        rules.createProperty(rule("cleanup", "old"));
        MonitoringTask task = new MonitoringTask();
        task.setName("pacs");
        task.setDelay("5min");
        MonitoringTask.CheckDicom check = new MonitoringTask.CheckDicom();
        check.setAet("PACS1");
        task.setCheckDicom(check);
        tasks.createProperty(task);
        assertThrows(DuplicatedKeyException.class, () -> rules.createProperty(rule("cleanup", "again")));

        Property stored = cached.getProperty("watchdog.rule.cleanup");
        assertEquals("old", new KeyRuleProperty(stored.getValue()).getValue().getDescription());
        assertEquals(ENTITY.toString(), rules.getScope(rule("cleanup", "")));
        assertEquals("PACS1", new KeyMonitoringTaskProperty(cached.getProperty("watchdog.monitoring.pacs").getValue())
                .getValue().getCheckDicom().getAet());

        rules.updateProperty(rule("cleanup", "old"), rule("cleanup", "new"));
        assertEquals("new", new KeyRuleProperty(cached.getProperty("watchdog.rule.cleanup").getValue()).getValue()
                .getDescription());

        rules.createProperty(rule("archive", "kept"));
        assertThrows(DuplicatedKeyException.class,
                () -> rules.updateProperty(rule("cleanup", "new"), rule("archive", "renamed")));
        assertEquals("new", new KeyRuleProperty(cached.getProperty("watchdog.rule.cleanup").getValue()).getValue()
                .getDescription());

        rules.deleteProperty(rule("cleanup", "new"));
        assertNull(cached.getProperty("watchdog.rule.cleanup"));
    }

    private static Rule rule(String name, String description) {
        Rule rule = new Rule();
        rule.setName(name);
        rule.setDescription(description);
        Rule.ConditionalAction action = new Rule.ConditionalAction();
        action.setTriggers(new Triggers());
        action.setActions(new Actions());
        rule.getConditionalAction().add(action);
        return rule;
    }

    private static CentralizedConfigRestClient client(String url) {
        return new CentralizedConfigRestClient(url, ENTITY, VERSION, Version.valueOf("211.4.0"));
    }

    private static Property property(String name, String value, PropertyType type) {
        return new Property(name, value, "1.0.0", null, "site1", type, null, null, null, PropertyStatus.ACTIVE);
    }
}
