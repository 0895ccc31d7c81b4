package com.lorratec.registry.services.exception;

/**
 * Failure while reading or writing a registry.
 */
public class RegistryException extends Exception {

	private static final long serialVersionUID = -1591473302771064215L;

	public RegistryException(String message) {
		super(message);
	}

	public RegistryException(String message, Throwable t) {
		super(message, t);
	}

}
