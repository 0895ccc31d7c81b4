/*
 * A checked exception that adds no state; each constructor hands its message, cause, or both
 * straight to Exception.
 */
package lorratec.util;

/**
 * Generic LorratecDBException class.
 */
public class LorratecDBException extends Exception {

    public LorratecDBException() {
        super();
    }

    public LorratecDBException(String msg) {
        super(msg);
    }

    public LorratecDBException(String msg, Throwable t) {
        super(msg, t);
    }

    public LorratecDBException(Exception e) {
        super(e);
    }
}
