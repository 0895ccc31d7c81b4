package com.lorratec.repository.services.exception;

/**
 * Failure while storing or reading a resource in a repository.
 */
public class RepositoryException extends Exception {

	private static final long serialVersionUID = 4398851731608915330L;

	public RepositoryException(String message, Throwable t) {
		super(message, t);
	}

}
