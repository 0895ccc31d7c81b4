/*
 * Checked exception that KeystoreManager throws for keystore failures, optionally wrapping the
 * underlying cause.
 */
package com.lorratec.core.crypto;

public class KeystoreManagerException extends Exception {

	private static final long serialVersionUID = 1992902609743026558L;
	
	public KeystoreManagerException(String message) {
    	super(message);
    }
	
    /**
     * Keeps the original keystore or I/O exception attached as the cause.
     */
    public KeystoreManagerException(String message, Throwable cause) {
		super(message, cause);
	}
    
}
