package com.lorratec.model.core.scheduler;

/**
 * This is the state of a job run. UNKNOWN covers a job that has just been created and has no
 * status yet.
 */
public enum JobStatus {

    /**
     * The job has succeeded
     */
    SUCCESS,

    /**
     * The job is correctly executed but the result or the logs contains warning
     */
    WARNING,

    /**
     * The job execution as failed
     */
    ERROR,

    /**
     * The job is currently running
     */
    RUNNING,

    /**
     * The job has been killed
     */
    KILLED,

    /**
     * No suitable status can not be retrieved, job is just create
     */
    UNKNOWN
}
