/*
 * Checked exception for resource content that cannot be read or written, optionally wrapping a
 * cause.
 */
package com.lorratec.model.core.resources;

public class InvalidContentException extends Exception {

	public InvalidContentException(String msg) {
		super(msg);
	}

	public InvalidContentException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
