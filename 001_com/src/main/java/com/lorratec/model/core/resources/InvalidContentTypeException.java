/*
 * Checked exception for a resource entity whose content type cannot be handled, optionally
 * wrapping a cause.
 */
package com.lorratec.model.core.resources;

public class InvalidContentTypeException extends Exception {

	public InvalidContentTypeException(String msg) {
		super(msg);
	}

	public InvalidContentTypeException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
