/*
 * Sends one engine-started notification for a fixed repository entity to a scheduler at a fixed
 * URL through a fresh SchedulerRestClient; a failed call leaves main as a SchedulerException.
 */
package com.lorratec.scheduler.client.example;

import com.lorratec.core.EntityIdentity;
import com.lorratec.scheduler.client.SchedulerRestClient;
import com.lorratec.scheduler.exception.SchedulerException;

public class SchedulerRestClientExample {

    private static String URL = "https://scheduler-host.example:10000/site/api";

    public static void main(String[] args) throws SchedulerException {
        notifyEngineStarts(EntityIdentity.valueOf("demo.example:repository:repo1"));
    }

    private static void notifyEngineStarts(EntityIdentity entity) throws SchedulerException {
        SchedulerRestClient client = new SchedulerRestClient(URL);
        client.notifyEngineStarts(entity);
    }
}
