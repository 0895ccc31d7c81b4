/*
 * Extends PropertyException, so catching PropertyException also catches this; can keep a cause.
 */
package com.lorratec.config.exception;

public class PropertyFormatException extends PropertyException {

	public PropertyFormatException(String msg) {
		super(msg);
	}
	
	public PropertyFormatException(String msg, Throwable e) {
		super(msg, e);
	}
}
