/*
 * Storage targets that a save call can address by key.
 */
package com.lorratec.core.measure.server;

public enum StorageType {

	RDF,
	LOG,
	XML,
	AIM;
	
}
