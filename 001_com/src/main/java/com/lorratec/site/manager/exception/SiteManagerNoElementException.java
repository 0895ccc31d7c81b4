package com.lorratec.site.manager.exception;

/**
 * No element on the entity side.
 */
public class SiteManagerNoElementException extends SiteManagerException {

	/**
	 * Signals that the entity side holds no matching element.
	 */
	public SiteManagerNoElementException(String msg) {
		super(msg);
	}
	
	public SiteManagerNoElementException(String msg, Throwable e) {
		super(msg, e);
	}

}
