/*
 * Checked base of the scheduler exceptions, holding a message and an optional cause.
 */
package com.lorratec.scheduler.exception;

public class SchedulerException extends Exception{

    public SchedulerException(String msg) {
        super(msg);
    }

    public SchedulerException(String msg, Throwable e) {
        super(msg,e);
    }
}
