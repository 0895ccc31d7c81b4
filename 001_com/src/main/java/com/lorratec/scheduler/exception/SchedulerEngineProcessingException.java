/*
 * SchedulerException that Spring reports as HTTP 500; SchedulerRestClient throws it, wrapping the
 * cause, when notifying the scheduler fails.
 */
package com.lorratec.scheduler.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class SchedulerEngineProcessingException extends SchedulerException {
    public SchedulerEngineProcessingException(String msg) {
        super(msg);
    }

    public SchedulerEngineProcessingException(String msg, Throwable e) {
        super(msg, e);
    }
}
