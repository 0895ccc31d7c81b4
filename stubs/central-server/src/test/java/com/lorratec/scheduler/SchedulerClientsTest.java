package com.lorratec.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.core.EntityIdentity;
import com.lorratec.scheduler.client.SchedulerRestClient;
import com.lorratec.scheduler.engine.client.SchedulerEngineRestClient;
import com.lorratec.scheduler.engine.exception.SchedulerEngineException;
import com.lorratec.stubs.central.CentralServerFixture;
import com.lorratec.stubs.central.SchedulerEngineResource;
import com.lorratec.stubs.central.SchedulerResource;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SchedulerClientsTest {

    private static CentralServerFixture server;

    @BeforeAll
    static void start() throws Exception {
        server = new CentralServerFixture();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void engineStartIsNotified() throws Exception {
        EntityIdentity entity = EntityIdentity.valueOf("demo.example:repository:repo1");
        new SchedulerRestClient(server.url("/site/api")).notifyEngineStarts(entity);
        assertTrue(server.resource(SchedulerResource.class).getStartedEngines().containsKey(entity));
    }

    @Test
    void engineRefreshesStartsCancelsAndPings() throws Exception {
        SchedulerEngineRestClient client = new SchedulerEngineRestClient(server.engineUrl());
        SchedulerEngineResource engine = server.resource(SchedulerEngineResource.class);
        client.refreshConfig();
        assertEquals(1, engine.getRefreshes());
        client.startJob("1");
        assertEquals(Map.of("1", "RUNNING"), engine.getJobs());
        client.cancelJob("1");
        assertEquals(Map.of("1", "CANCELLED"), engine.getJobs());
        assertThrows(SchedulerEngineException.class, () -> client.cancelJob("2"));
        assertTrue(client.pingEngine());
    }
}
