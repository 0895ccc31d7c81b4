package com.lorratec.core;

/**
 * Implemented by entities that report whether they can accept incoming requests.
 */
public interface CheckAlivability {
	/**
	 * Action to execute to check that the local entity is running and can accept incoming requests.
	 * @return true if the local entity is running, false otherwise
	 */
	boolean isAlive();
}
