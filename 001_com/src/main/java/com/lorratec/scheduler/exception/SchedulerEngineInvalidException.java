/*
 * SchedulerException that Spring reports as HTTP 400 Bad Request when it leaves a request handler;
 * both constructors pass the message and optional cause upward.
 */
package com.lorratec.scheduler.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class SchedulerEngineInvalidException extends SchedulerException {
    public SchedulerEngineInvalidException(String msg) {
        super(msg);
    }

    public SchedulerEngineInvalidException(String msg, Throwable e) {
        super(msg, e);
    }
}
