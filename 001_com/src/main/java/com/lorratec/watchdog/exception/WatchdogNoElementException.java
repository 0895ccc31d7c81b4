/*
 * Spring MVC answers this with 404 Not Found and the fixed reason "No such element", so the reason
 * sent is not the message passed here.
 */
package com.lorratec.watchdog.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.NOT_FOUND, reason = "No such element")
public class WatchdogNoElementException extends WatchdogException {

	public WatchdogNoElementException(String msg) {
		super(msg);
	}

	public WatchdogNoElementException(String msg, Throwable e) {
		super(msg, e);
	}

}
