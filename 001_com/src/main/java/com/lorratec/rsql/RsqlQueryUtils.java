package com.lorratec.rsql;

import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.lorratec.rsql.builder.AdvancedRsqlVisitor;
import com.lorratec.rsql.builder.RsqlQueryBuilder;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.parser.CheckDictionaryQueryVisitor;
import com.lorratec.rsql.parser.ReadableStringQueryVisitor;
import com.lorratec.rsql.parser.RsqlQueryOperation;
import com.lorratec.rsql.parser.ValueMapperQueryVisitor;
import com.lorratec.rsql.parser.ValueValidatorQueryVisitor;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.RSQLParserException;
import cz.jirutka.rsql.parser.ast.ComparisonOperator;
import cz.jirutka.rsql.parser.ast.LogicalOperator;
import cz.jirutka.rsql.parser.ast.Node;

import java.util.Set;

public final class RsqlQueryUtils {


    private RsqlQueryUtils() {}


    /**
     * Checks the validity of an Rsql query by comparing all the fields with a dictionary
     * @param query The Rsql query to be checked
     * @param dictionary The dictionary which contains the valid fields
     * @return true if all query fields and values are valid, false if the query or the dictionary is null
     * @throws InvalidRsqlQueryException if at least one query field or value is invalid or the query syntax is invalid
     */
    public static boolean isQueryValid( String query, QueryFieldsDictionary dictionary ) throws InvalidRsqlQueryException {
        boolean isQueryValid = false;
        if ( ( query != null ) && ( dictionary != null) ) {
            try {
                Node rootNode = getParser().parse( query );
                CheckDictionaryQueryVisitor fieldChecker = new CheckDictionaryQueryVisitor( dictionary );
                ValueValidatorQueryVisitor valueChecker = new ValueValidatorQueryVisitor();

                boolean isFieldsValid = rootNode.accept( fieldChecker ).booleanValue();
                boolean isValuesValid = rootNode.accept( valueChecker ).booleanValue();
                isQueryValid = isFieldsValid && isValuesValid;

                if ( !isFieldsValid ) throw new InvalidRsqlQueryException(
                        "The query contains an invalid field [" + fieldChecker.getLastInvalidSelector() + "]" );

                if ( !isValuesValid ) throw new InvalidRsqlQueryException(
                        "The query contains an invalid value [" + valueChecker.getLastInvalidValue() + "] for the field [" +
                                valueChecker.getLastInvalidSelector() + "]\n" + valueChecker.getValidValuesForLastInvalidValue() );
            } catch ( RSQLParserException | IllegalArgumentException e ) {
                throw new InvalidRsqlQueryException( "The query syntax is invalid", e );
            }
        }
        return isQueryValid;
    }

    /**
     * Gets the readable version of an Rsql query
     * @param query The Rsql query to be converted
     * @return The readable query
     */
    public static String getReadableQuery( String query ) {
        String result = "";
        if ( query != null ) {
            Node rootNode = getParser().parse( query );
            result = rootNode.accept( new ReadableStringQueryVisitor() );
        }
        return result;
    }

    /**
     * Maps symbolic Rsql query values with real values
     * @param query The Rsql query to be converted
     * @return The converted query
     */
    public static String mapQueryValues( String query ) {
        if ( query != null ) {
            Node rootNode = getParser().parse( query );
            Node newRootNode = rootNode.accept( new ValueMapperQueryVisitor() );
            return newRootNode.toString();
        }
        return "";
    }

    /** Create a Rsql root node from an Rsql string */
    public static Node getRootNode( String query ) {
        Node rootNode = null;
        if ( query != null ) {
            rootNode = getParser().parse( query );
        }
        return rootNode;
    }

    /**
     * Get the Rsql parser
     * @return The Rsql parser
     */
    public static RSQLParser getParser() {
        Set<ComparisonOperator> operators = RsqlQueryOperation.getAllComparisonOperators();
        RSQLParser parser = new RSQLParser( operators );
        return parser;
    }

    public static String toRsqlQuery( Condition<RsqlQueryBuilder> conditions ) {
        if ( conditions == null ) throw new IllegalArgumentException( "The provided condition is null" );
        return conditions.query( new AdvancedRsqlVisitor() );
    }

    public static String combineWithAnd( String... rsqlQueries ) {
        String combinedQuery = "(" + rsqlQueries[0] + ")";
        for ( int i = 1; i < rsqlQueries.length; i++ ) {
            combinedQuery += LogicalOperator.AND + "(" + rsqlQueries[i] + ")";
        }
        return combinedQuery;
    }


}
