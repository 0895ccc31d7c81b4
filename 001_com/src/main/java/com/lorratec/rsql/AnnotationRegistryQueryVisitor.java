/*
 * Turns a parsed RSQL tree into an AnnotationFieldValueQuery. It accepts only a single equality or
 * an AND of at most two equalities, and rejects anything else with IllegalArgumentException. Each
 * comparison becomes a partial query holding either a field and value or the exclude-deleted flag,
 * and the AND visit merges the second into the first. An optional list of legal fields limits
 * which selectors are accepted.
 */
package com.lorratec.rsql;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.parser.RecursiveQueryVisitor;
import com.lorratec.rsql.parser.RsqlQueryOperation;

import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;

public class AnnotationRegistryQueryVisitor extends RecursiveQueryVisitor<AnnotationFieldValueQuery> {

    /**
     * A null list allows any field.
     */
    private final List<QueryField> legalFields;

    //////////////////////////////
    //// CONSTRUCTOR
    //////////////////////////////

    public AnnotationRegistryQueryVisitor( List<QueryField> legalFields ) {
        this.legalFields = legalFields;
    }

    //////////////////////////////
    //// AND NODE
    //////////////////////////////

    @Override
    public AnnotationFieldValueQuery visit( AndNode node ) {
        AnnotationFieldValueQuery annotationFieldValueQuery = null;
        if ( node != null ) {
            // More than two operands cannot fit one field/value pair plus one flag, so they are
            // refused outright.
            if ( node.getChildren().size() > 2 ) {
                throw new IllegalArgumentException( "Illegal number of operands: " + node );
            }
            // All leafs are mandatory comparison nodes
            for ( Node child : node.getChildren() ) if ( !( child instanceof ComparisonNode ) )
                throw new IllegalArgumentException( "Illegal number of levels: " + node );
            // The first child's result becomes the base and the second is merged into it, so
            // flag-then-field and field-then-flag give the same query; two fields keep the first
            // and log a warning, while two flags keep the second.
            for ( Node child : node.getChildren() ) {
                if ( annotationFieldValueQuery == null )
                    annotationFieldValueQuery = dispatchVisit( child );
                else
                    annotationFieldValueQuery.merge( dispatchVisit( child ) );
            }
        }
        return annotationFieldValueQuery;
    }

    //////////////////////////////
    //// OR NODE
    //////////////////////////////

    @Override
    public AnnotationFieldValueQuery visit( OrNode node ) {
        // A single field/value query cannot express OR, so any non-null OR node is rejected.
        if ( node == null )
            return null;
        else
            throw new IllegalArgumentException( "Illegal logical node: " + node );
    }

    //////////////////////////////
    //// COMPARISON NODE
    //////////////////////////////

    @Override
    public AnnotationFieldValueQuery visit( ComparisonNode node ) {
        AnnotationFieldValueQuery annotationFieldValueQuery = null;
        if ( node != null ) {
            RsqlQueryOperation operation = RsqlQueryOperation.getSimpleOperator( node.getOperator() );
            // Operators that do not map to EQUAL are refused, which matches what
            // AnnotationRegistryQueryBuilder writes.
            if ( operation != RsqlQueryOperation.EQUAL )
                throw new IllegalArgumentException( "Illegal operation: " + node );
            QueryField queryField = QueryField.getFieldByRsqlId( node.getSelector() );
            if ( legalFields != null && !legalFields.contains( queryField ) )
                throw new IllegalArgumentException( "'" + queryField + "' field is not supported here. Legal fields are: "
                        + "'" + legalFields.stream().map( String::valueOf )
                        .collect( Collectors.joining( "', '" ) ) + "'" );
            // Only the first argument is used, so any further values of a list comparison are
            // ignored.
            String queryFieldValue = node.getArguments().get( 0 );
            if ( queryField == QueryField.ANNOTATION_EXCLUDE_DELETED ) {
                // BooleanUtils reads words such as "true", "false", "yes" or "off"; anything it
                // cannot read gives null and falls back to true, so "false" yields false but
                // "maybe" yields true.
                boolean excludeDeleted = BooleanUtils.toBooleanDefaultIfNull(
                        BooleanUtils.toBooleanObject( queryFieldValue ), AnnotationFieldValueQuery.DEFAULT_EXCLUDE_DELETED );
                annotationFieldValueQuery = new AnnotationFieldValueQuery( excludeDeleted );
            } else {
                // Field comparisons get the default flag, which a sibling flag comparison may
                // later replace through merge.
                annotationFieldValueQuery = new AnnotationFieldValueQuery( queryField, queryFieldValue );
            }
        }
        return annotationFieldValueQuery;
    }
}
