/*
 * Holds the result of reading an annotation registry query: one field with the value it must
 * equal, plus a flag for excluding deleted annotations that defaults to true. A query built from
 * the flag alone has a null field. merge folds such a partial query into another, so the two
 * comparisons of an AND end up in one object.
 */
package com.lorratec.rsql;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rsql.dictionary.QueryField;

import org.slf4j.Logger;

public class AnnotationFieldValueQuery {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger( LoggerCategory.TM_SEMANTICS );

    public static final boolean DEFAULT_EXCLUDE_DELETED = true;

    private QueryField field;
    private String value;
    private boolean excludeDeleted;

    //////////////////////////////
    //// CONSTRUCTORS
    //////////////////////////////


    public AnnotationFieldValueQuery( QueryField field, String value, boolean excludeDeleted ) {
        this.field = field;
        this.value = value;
        this.excludeDeleted = excludeDeleted;
    }
    public AnnotationFieldValueQuery( QueryField field, String value ) {
        this( field, value, DEFAULT_EXCLUDE_DELETED );
    }
    public AnnotationFieldValueQuery( boolean excludeDeleted ) {
        this( null, null, excludeDeleted );
    }

    //////////////////////////////
    //// MERGE
    //////////////////////////////

    public void merge( AnnotationFieldValueQuery annotationFieldValueQuery ) {
        // A null-field argument carries only the flag, so only the flag is copied; a null argument
        // throws a NullPointerException here.
        if ( annotationFieldValueQuery.getField() == null ) {
            // Exclude delete management
            excludeDeleted = annotationFieldValueQuery.isExcludeDeleted();
        } else if ( field == null ) {
            // Field and value merging
            field = annotationFieldValueQuery.getField();
            // Only field and value are taken and the receiver keeps its own flag, so (null, null,
            // false) merged with (F, "x", true) ends as (F, "x", false).
            value = annotationFieldValueQuery.getValue();
        } else {
            // When both sides already hold a field, the receiver is left unchanged and only a
            // warning is logged.
            LOGGER.warn( "Merge aborted to avoid existing values overwriting: " + this + " <- " +
                    annotationFieldValueQuery );
        }
    }

    //////////////////////////////
    //// GETTERS
    //////////////////////////////

    public QueryField getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    public boolean isExcludeDeleted() {
        return excludeDeleted;
    }

    @Override
    public String toString() {
        return "AnnotationFieldValueQuery{" +
                "field=" + field +
                ", value='" + value + '\'' +
                ", excludeDeleted=" + excludeDeleted +
                '}';
    }
}
