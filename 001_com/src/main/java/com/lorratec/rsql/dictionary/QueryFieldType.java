package com.lorratec.rsql.dictionary;

/**
 * The possible query field types
 *
 */
public enum QueryFieldType {
    /**
     * String values
     */
    STRING(false),

    /**
     * Date values
     */
    DATE(false),

    /**
     * Datetime values
     */
    DATETIME(false),

    /**
     * Gender values, predefined
     */
    GENDER(true),

    /**
     * Boolean values, predefined
     */
    BOOLEAN(true),

    /**
     * Numeric values
     */
    NUMBER(false);

    /**
     * True only for GENDER and BOOLEAN. The flag alone supplies no values: QueryField also needs a
     * validator to list them.
     */
    private boolean valuePredefined;

    /**
     * Instantiate the type
     */
    QueryFieldType(boolean isValuePredefined) {
        this.valuePredefined = isValuePredefined;
    }

    /**
     * Indicate if the value is predefined (= true) or not (= false)
     */
    public boolean isValuePredefined() {
        return valuePredefined;
    }
}
