/*
 * Runs each engine client call once against a fixed URL in this order: refresh config, start job
 * "1", cancel job "1", then ping. Each helper builds its own SchedulerEngineRestClient, so the
 * calls share no client state. A failing command stops main with its SchedulerEngineException
 * before the later steps run.
 */
package com.lorratec.scheduler.engine.client.example;

import com.lorratec.scheduler.engine.client.SchedulerEngineRestClient;
import com.lorratec.scheduler.engine.exception.SchedulerEngineException;

public class SchedulerEngineRestClientExample {

    private static final String URL = "https://engine-host.example:9970/api";

    public static void main(String[] args) throws SchedulerEngineException {
        refreshConfig();
        startJob("1");
        cancelJob("1");
        // Prints only when the ping answers "pong"; any other reply prints nothing, while a failed
        // call throws out of main.
        if(pingEngine()) {
            System.out.println("engine is running: " + URL);
        }
    }

    private static void refreshConfig() throws SchedulerEngineException {
       SchedulerEngineRestClient client = new SchedulerEngineRestClient(URL);
       client.refreshConfig();
    }

    private static void startJob(String jobId) throws SchedulerEngineException {
        SchedulerEngineRestClient client = new SchedulerEngineRestClient(URL);
        client.startJob(jobId);
    }

    private static void cancelJob(String jobId) throws SchedulerEngineException {
        SchedulerEngineRestClient client = new SchedulerEngineRestClient(URL);
        client.cancelJob(jobId);
    }

    private static boolean pingEngine() {
        SchedulerEngineRestClient client = new SchedulerEngineRestClient(URL);
        return client.pingEngine();
    }

}
