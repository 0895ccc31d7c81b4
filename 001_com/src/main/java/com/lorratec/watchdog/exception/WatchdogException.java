/*
 * Checked base exception for the watchdog types; when it leaves a Spring MVC handler, the response
 * status is 500 Internal Server Error.
 */
package com.lorratec.watchdog.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
public class WatchdogException extends Exception {

	public WatchdogException(String msg) {
		super(msg);
	}

	public WatchdogException(String msg, Throwable e) {
		super(msg, e);
	}

}
