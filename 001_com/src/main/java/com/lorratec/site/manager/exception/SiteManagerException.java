/*
 * Checked base exception for site manager errors, with an optional cause.
 */
package com.lorratec.site.manager.exception;

public class SiteManagerException extends Exception {

	public SiteManagerException(String msg) {
		super(msg);
	}
	
	public SiteManagerException(String msg, Throwable e) {
		super(msg, e);
	}

}
