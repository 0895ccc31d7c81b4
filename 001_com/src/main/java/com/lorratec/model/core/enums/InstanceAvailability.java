/*
 * Four availability states, from online through nearline and offline to unavailable.
 */
package com.lorratec.model.core.enums;

public enum InstanceAvailability {
	ONLINE, NEARLINE, OFFLINE, UNAVAILABLE;

	private static final long serialVersionUID = -7823379855555514692L;
}
