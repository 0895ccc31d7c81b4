/*
 * Checked SiteManagerException subtype for processing errors, carrying a message and an optional
 * cause.
 */
package com.lorratec.site.manager.exception;

public class SiteManagerProcessingException extends SiteManagerException {

	public SiteManagerProcessingException(String msg) {
		super(msg);
	}
	
	public SiteManagerProcessingException(String msg, Throwable e) {
		super(msg, e);
	}

}
