package com.lorratec.core.measure.exception;

/**
 * A measure retrieve exception includes a failure type defined in the parent class - {@link MeasureException}.
 * It can be used to process differently the ConnectionLost case.
 */
public class MeasureRetrieveException extends MeasureException {

    private static final long serialVersionUID = 2824390078049413947L;

    public MeasureRetrieveException(String message) {
        super(message);
    }

    /**
     * Assigned after super, replacing the UNKNOWN default.
     */
    public MeasureRetrieveException(String message, Type type) {
        super(message);
        this.type = type;
    }

    /**
     * The type stays UNKNOWN here. Callers that need another type call setType.
     */
    public MeasureRetrieveException(String message, Exception e) {
        super(message, e);
    }

    /**
     * @return the type
     */
    @Override
    public Type getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    @Override
    public void setType(Type type) {
        this.type = type;
    }
    
    
    
}
