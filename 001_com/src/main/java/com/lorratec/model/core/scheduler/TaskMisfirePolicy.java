package com.lorratec.model.core.scheduler;

public enum TaskMisfirePolicy {

    /**
     * Enforce be sure that the task is always fired.
     * A misfired task with this policy is immediately executed.
     */
    NOTHING(2),

    /**
     * Smart let the scheduler fired missed task following predefined rules :
     * - Once CRON rule : the task is fired immediately
     * - Repeated schedule never failed
     * - CRON schedule never failed
     */
    SMART(1);


    /**
     * This code is fixed and does not depend on the ordinal. Reordering the constants leaves 1 and
     * 2 unchanged, so stored codes keep their meaning.
     */
    private int internalValue;

    TaskMisfirePolicy(int internalValue) {
        this.internalValue = internalValue;
    }

    /**
     * SMART is the default.
     */
    public static final TaskMisfirePolicy getDefault() {
        return SMART;
    }

    public int getInternalValue() {
        return internalValue;
    }
}
