package com.lorratec.registry.services.exception;

/**
 * This Class represents a Exception during Connection to a Registry
 * 
 * 
 * 
 */
public class RegistryConnectionException extends RegistryException {


	/**
	 * An Exception during Connection to a Registry.
	 * 
	 * @param message a Message- cause
	 * @param t the base Exception
	 */
	public RegistryConnectionException(String message, Throwable t) {
		// Keeps the underlying throwable as the cause, so its stack trace stays attached to this
		// exception when it is logged or rethrown.
		super(message, t);

	}
	/**
	 * An Exception during Connection to a Registry.
	 * 
	 * @param cause the cause of the Exception
	 */
	public RegistryConnectionException(String cause) {
		super(cause);
	}

}
