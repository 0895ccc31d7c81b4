/*
 * A WatchdogException subtype that Spring MVC answers with 400 Bad Request when it propagates out
 * of a request handler; both constructors forward unchanged.
 */
package com.lorratec.watchdog.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class WatchdogInvalidQueryException extends WatchdogException {

	public WatchdogInvalidQueryException(String msg) {
		super(msg);
	}

	public WatchdogInvalidQueryException(String msg, Throwable e) {
		super(msg, e);
	}

}
