/*
 * SchedulerException that Spring reports as HTTP 500 Internal Server Error when it leaves a
 * request handler; both constructors pass the message and cause upward.
 */
package com.lorratec.scheduler.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class SchedulerTaskProcessingException extends SchedulerException {
    public SchedulerTaskProcessingException(String msg) {
        super(msg);
    }

    public SchedulerTaskProcessingException(String msg, Throwable e) {
        super(msg, e);
    }
}
