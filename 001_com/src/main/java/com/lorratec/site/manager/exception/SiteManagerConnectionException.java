/*
 * Checked exception for connection problems, kept as a SiteManagerException subtype so callers can
 * catch either level.
 */
package com.lorratec.site.manager.exception;

/**
 * Connection issue with the site manager.
 */
public class SiteManagerConnectionException extends SiteManagerException {

	public SiteManagerConnectionException(String msg) {
		super(msg);
	}
	
	public SiteManagerConnectionException(String msg, Throwable e) {
		super(msg, e);
	}

}
