/*
 * Task priority levels, each mapped to an internal value from 10 to 50 that rises with priority;
 * NORMAL is the default.
 */
package com.lorratec.model.core.scheduler;

public enum TaskPriority {

    LOWEST(10), LOW(20),

    NORMAL(30),

    HIGH(40), HIGHEST(50);

    private int internalValue;

    TaskPriority(int internalValue) {
        this.internalValue = internalValue;
    }

    public int getInternalValue() {
        return internalValue;
    }

    public static TaskPriority getDefaultPriority() {
        return NORMAL;
    }
}
