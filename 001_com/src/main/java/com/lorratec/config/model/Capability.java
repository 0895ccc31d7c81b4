/*
 * Roles held in a DicomEntity's capabilities list, stored through CapabilityConverter.
 */
package com.lorratec.config.model;

public enum Capability {
	STORE_CLIENT,
	STORE_SERVER,
	QR_CLIENT,
	QR_SERVER,
	WORKLIST_CLIENT;
}
