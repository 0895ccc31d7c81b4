/*
 * Checked exception for failures to locate the document to retrieve, optionally wrapping the
 * cause.
 */
package com.lorratec.tms.http.core.repository;

class RetrieveBridgeException extends Exception {
    RetrieveBridgeException(final String s) {
		super(s);
	}

	RetrieveBridgeException(final String s, final Exception e) {
		super(s, e);
	}

}
