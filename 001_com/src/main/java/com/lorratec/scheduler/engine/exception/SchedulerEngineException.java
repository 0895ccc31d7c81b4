/*
 * Checked exception carrying a message and, optionally, the failure cause; the engine REST client
 * raises it.
 */
package com.lorratec.scheduler.engine.exception;

public class SchedulerEngineException extends Exception{

    public SchedulerEngineException(String msg) {
        super(msg);
    }

    public SchedulerEngineException(String msg, Throwable e) {
        super(msg,e);
    }
}
