/*
 * Builds the RSQL string for an annotation registry lookup, the form that
 * AnnotationRegistryQueryVisitor reads back into an AnnotationFieldValueQuery.
 */
package com.lorratec.rsql;

import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.lorratec.rsql.builder.RsqlQueryBuilder;
import com.lorratec.rsql.dictionary.QueryField;

public final class AnnotationRegistryQueryBuilder {

    private AnnotationRegistryQueryBuilder() { }

    public static String build( QueryField field, String value, boolean excludeDeleted ) {

        Condition<RsqlQueryBuilder> fieldValueCondition =
                new RsqlQueryBuilder().field( field ).eq( value );
        Condition<RsqlQueryBuilder> condition;
        // Excluding deleted annotations is the default, so the flag is written only when false:
        // build(F, "x", false) ANDs the F equals "x" condition with ANNOTATION_EXCLUDE_DELETED
        // equal to "false", while true emits just the first condition.
        if ( excludeDeleted ) {
            condition = fieldValueCondition;
        } else {
            condition = new RsqlQueryBuilder().and(
                    fieldValueCondition,
                    new RsqlQueryBuilder().field( QueryField.ANNOTATION_EXCLUDE_DELETED ).eq( String.valueOf( excludeDeleted ) ) );
        }

        return RsqlQueryUtils.toRsqlQuery( condition );
    }

    public static String build( QueryField field, String value ) {
        return build( field, value, AnnotationFieldValueQuery.DEFAULT_EXCLUDE_DELETED );
    }

    /**
     * Passes the query's field, value and flag through unchanged.
     */
    public static String build( AnnotationFieldValueQuery query ) {
        return build( query.getField(), query.getValue(), query.isExcludeDeleted() );
    }
}
