package com.lorratec.scheduler.client;

import com.lorratec.core.EntityIdentity;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.scheduler.client.rest.SchedulerRestApi;
import com.lorratec.scheduler.exception.SchedulerEngineProcessingException;
import com.lorratec.scheduler.exception.SchedulerException;

import org.slf4j.Logger;

/**
 * @summary rest client for scheduler
 */
public class SchedulerRestClient extends BasicRestClient<SchedulerRestApi> {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SCHEDULER);

    public SchedulerRestClient(String url) {
        super(url, SchedulerRestApi.class, LorratecJWTConfig.getJWTAuthParams("Scheduler client"));
    }

    /**
     * Notify the scheduler that the engine for entity is become online
     *
     * @param entity the entity for which the engine is started
     * @throws SchedulerException if the scheduler cannot be notified
     */
    public void notifyEngineStarts(EntityIdentity entity) throws SchedulerException {
        // Null is rejected before any remote call, with an unchecked exception rather than a
        // SchedulerException, so callers see it as a programming error.
        if (entity == null) {
            throw new IllegalArgumentException("The provided entity cannot be null");
        }
        // Any failure of the remote call, checked or unchecked, is logged and rethrown as
        // SchedulerEngineProcessingException, which Spring turns into a 500.
        try {
            this.getRestApi().notifyEngineStarts(entity);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Scheduler successfully notified");
            }
        } catch (Exception e) {
            LOGGER.error("Unable to notify the scheduler : " + e.getMessage());

            throw new SchedulerEngineProcessingException("Unable to notify the scheduler", e);
        }
    }
}
