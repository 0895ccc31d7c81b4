package com.lorratec.model.core.scheduler;

public enum TaskFailurePolicy {

    /**
     * Don't do anything. The task will be started next time it is considered valid.
     */
    NOTHING,

    /**
     * Retry the task before resuming the task for the next trigger.
     */
    RETRY,

    /**
     * Disable the task.
     */
    DISABLE;

    /**
     * NOTHING is the default, so a failed task is neither retried nor disabled.
     */
    public static final TaskFailurePolicy getDefault() {
        return NOTHING;
    }
}
