package com.lorratec.core.measure.exception;

/**
 * A measure Storage exception usually includes a failure type defined in the parent class - {@link MeasureException}
 */
public class MeasureStorageException extends MeasureException {

    private static final long serialVersionUID = -264448739707633686L;

    public MeasureStorageException(String message) {
        super(message);
    }

    /**
     * Assigned after super, replacing the UNKNOWN default.
     */
    public MeasureStorageException(String message, Type type) {
        super(message);
        this.type = type;
    }

    public MeasureStorageException(String message, Exception e) {
        super(message, e);
    }

    /**
     * Accepts non-Exception causes such as Error. Exception causes bind to the (String, Exception)
     * overload, which behaves the same.
     */
    public MeasureStorageException(String message, Throwable e) {
        super(message, e);
    }

}
