/*
 * Wraps the engine's REST API so callers can trigger a config refresh, start or cancel a job, or
 * ping the engine. Each of the three commands calls the proxy from getRestApi() in BasicRestClient
 * and logs success at debug level. On any exception, each command logs it with its stack trace and
 * rethrows it wrapped in a SchedulerEngineException. pingEngine has no such handling and lets
 * failures pass through unchanged.
 */
package com.lorratec.scheduler.engine.client;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.scheduler.engine.client.rest.SchedulerEngineRestApi;
import com.lorratec.scheduler.engine.exception.SchedulerEngineException;

import org.slf4j.Logger;

public class SchedulerEngineRestClient extends BasicRestClient<SchedulerEngineRestApi>{

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SCHEDULER);

    /**
     * Passes the base URL, the API interface the proxy is built from, and JWT auth parameters
     * obtained under the label "Scheduler engine client" to BasicRestClient.
     */
    public SchedulerEngineRestClient(String apiUrl) {
        super(apiUrl, SchedulerEngineRestApi.class, LorratecJWTConfig.getJWTAuthParams("Scheduler engine client"));
    }

    /**
     * Calls REST method to let the engine reinitialize it's config data.
     */
    public void refreshConfig() throws SchedulerEngineException {
        try {
            getRestApi().refreshConfig();
            LOGGER.debug("Refresh of engine config successfully triggered.");
        } catch (Exception e) {
            String msg = "Error while triggering engine config refresh.";
            LOGGER.error(msg, e);
            // Catching Exception turns runtime errors from the REST layer into the checked
            // SchedulerEngineException as well, with the original kept as the cause.
            throw new SchedulerEngineException(msg, e);
        }
    }

    public void startJob(String jobId) throws SchedulerEngineException {
        try {
            getRestApi().startJob(jobId);
            LOGGER.debug("REST api to start job "+jobId+"successfully called.");
        } catch (Exception e) {
            String msg = "Error while calling REST api to start job: "+jobId;
            LOGGER.error(msg, e);
            throw new SchedulerEngineException(msg, e);
        }
    }

    public void cancelJob(String jobId) throws SchedulerEngineException {
        try {
            getRestApi().cancelJob(jobId);
            LOGGER.debug("REST api to cancel job "+jobId+"successfully called.");
        } catch (Exception e) {
            String msg = "Error while calling REST api to cancel job: "+jobId;
            LOGGER.error(msg, e);
            throw new SchedulerEngineException(msg, e);
        }
    }

    public boolean pingEngine() {
        // Returns true only for the exact body "pong" and false for any other text; a failed call
        // or a null body throws instead of returning false.
        return getRestApi().ping().equals("pong");
    }
}
