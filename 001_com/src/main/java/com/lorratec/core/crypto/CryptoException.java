package com.lorratec.core.crypto;

/**
 * Raised when a cryptographic operation (hash, cipher, key retrieval) fails.
 */
public class CryptoException extends Exception {

    private static final long serialVersionUID = 1L;

    public CryptoException(String msg) {
        super(msg);
    }

    public CryptoException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
