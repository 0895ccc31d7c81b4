/*
 * SchedulerException that Spring reports as HTTP 404 Not Found when it leaves a request handler;
 * both constructors pass the message and optional cause upward.
 */
package com.lorratec.scheduler.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class SchedulerEngineNotFountException extends SchedulerException {
    public SchedulerEngineNotFountException(String msg) {
        super(msg);
    }

    public SchedulerEngineNotFountException(String msg, Throwable e) {
        super(msg, e);
    }
}
