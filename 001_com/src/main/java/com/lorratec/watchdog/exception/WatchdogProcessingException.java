/*
 * Declares the same 500 Internal Server Error mapping as its parent on this class itself; both
 * constructors forward message and cause unchanged.
 */
package com.lorratec.watchdog.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class WatchdogProcessingException extends WatchdogException {

	public WatchdogProcessingException(String msg) {
		super(msg);
	}

	public WatchdogProcessingException(String msg, Throwable e) {
		super(msg, e);
	}

}
