package com.lorratec.core.measure.exception;

/**
 * A generic measure exception with a failure type for controlling resolution strategies
 */
public class MeasureException extends Exception {
    private static final long serialVersionUID = 1014888374558619771L;

    public enum Type {
        CON_LOST
        , UNKNOWN
        , UNSUPPORTED
        , FILE_IO
        , INVALID_FORMAT
    }

    /**
     * A value to indicate the type of a MeasureException
     * @see MeasureException.Type
     */
    protected Type type = Type.UNKNOWN;


    /**
     * Every constructor here leaves type at UNKNOWN. It changes only through setType or a subclass
     * constructor that takes a Type.
     */
    public MeasureException() {
    }

    /**
     * Constructs a new measure exception with the specified detail message.
     * @param message the detail message.
     */
    public MeasureException(String message) {
        super(message);
    }

    /**
     * Constructs a new measure exception with the specified detail message and initial
     * underlying exception.
     * @param message the detail message.
     * @param e		exception to feed this exception
     */
    public MeasureException(String message, Exception e) {
        // A call passing an Exception binds to this overload rather than the Throwable one. Both
        // hand the cause to the superclass the same way.
        super(message, e);
    }

    /**
     * Constructs a new measure exception with the specified detail message and initial
     * underlying exception.
     * @param string the detail message.
     * @param e		exception to feed this exception
     */
    public MeasureException(String string, Throwable e) {
        super(string, e);

    }

    /**
     * Returns the type of this exception
     * @return the type
     */
    public Type getType() {
        return this.type;
    }

    /**
     * Sets the type of this exception
     * @param type the type to set
     */
    public void setType(Type type) {
        // No null check, so getType can afterwards return null.
        this.type = type;
    }


}
