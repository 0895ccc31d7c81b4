// Stand-in for the central server: the scheduler's engine-started notification, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.core.EntityIdentity;
import com.lorratec.scheduler.client.rest.SchedulerRestApi;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each entity whose engine said it started, the time of the notification.
 */
public class SchedulerResource implements SchedulerRestApi {

    private final Map<EntityIdentity, LocalDateTime> startedEngines = new ConcurrentHashMap<>();

    public Map<EntityIdentity, LocalDateTime> getStartedEngines() {
        return startedEngines;
    }

    @Override
    public void notifyEngineStarts(EntityIdentity entity) {
        startedEngines.put(entity, LocalDateTime.now());
    }
}
