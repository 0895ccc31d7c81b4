package com.lorratec.model.core.scheduler;

/**
 * This records whether a job run was started by its schedule or by a user.
 */
public enum JobTriggerType {

    /**
     * The job has been scheduled either by a CRON or specific date/time
     */
    AUTO,

    /**
     * The job has been directly triggered by a user
     */
    MANUAL,
}
