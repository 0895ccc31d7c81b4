// Stand-in for the central server: a scheduler engine keeping its jobs in memory.
package com.lorratec.stubs.central;

import com.lorratec.scheduler.engine.client.rest.SchedulerEngineRestApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.NotFoundException;

/**
 * Jobs by id with their state: a start marks the job RUNNING, a cancel marks a known job CANCELLED
 * (an unknown job gives 404). A config refresh is counted.
 */
public class SchedulerEngineResource implements SchedulerEngineRestApi {

    private final Map<String, String> jobs = new ConcurrentHashMap<>();

    private final AtomicInteger refreshes = new AtomicInteger();

    public Map<String, String> getJobs() {
        return jobs;
    }

    public int getRefreshes() {
        return refreshes.get();
    }

    @Override
    public void refreshConfig() {
        refreshes.incrementAndGet();
    }

    @Override
    public void startJob(String jobId) {
        jobs.put(jobId, "RUNNING");
    }

    @Override
    public void cancelJob(String jobId) {
        if (jobs.replace(jobId, "CANCELLED") == null) {
            throw new NotFoundException("No job " + jobId);
        }
    }

    @Override
    public String ping() {
        return "pong";
    }
}
