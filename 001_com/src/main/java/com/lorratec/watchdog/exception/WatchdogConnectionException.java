/*
 * A WatchdogException subtype that the example post calls catch; its constructors forward message
 * and cause.
 */
package com.lorratec.watchdog.exception;

public class WatchdogConnectionException extends WatchdogException {

	public WatchdogConnectionException(String msg) {
		super(msg);
	}

	public WatchdogConnectionException(String msg, Throwable e) {
		super(msg, e);
	}

}
