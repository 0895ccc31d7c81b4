/*
 * Runs a console demonstration of the RSQL helpers. It composes a nested condition with
 * RsqlQueryBuilder, turns it into a query string, checks that string against a field dictionary
 * and prints a readable form. It then builds a Sorter twice, once field by field and once by
 * parsing a sort string, and prints each result. The nested TestQueryFieldsDictionary supplies the
 * field mapping that validation and both sorters are given.
 */
package com.lorratec.rsql.example;

import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.builder.RsqlQueryBuilder;
import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.rsql.sort.SortingOrder;

/**
 * Demo of the application
 */
public class RsqlExample {

    public static void main(String[] args) throws InvalidRsqlQueryException, InvalidSortedFieldException {

        // The first branch requires patient id 1234 and the other id between 123 and 125, the btw
        // call giving the two bounds.
        Condition<RsqlQueryBuilder> firstPart = new RsqlQueryBuilder().and(
                new RsqlQueryBuilder().field(QueryField.PATIENT_ID).eq("1234"),
                new RsqlQueryBuilder().field(QueryField.PATIENT_ID_OTHER).btw("123", "125"));

        Condition<RsqlQueryBuilder> secondPart = new RsqlQueryBuilder().and(
                new RsqlQueryBuilder().field(QueryField.PATIENT_NAME).eq("john"),
                new RsqlQueryBuilder().field(QueryField.PATIENT_GENDER).eq("M"));

        // Or-combining the two and-groups makes a record match when either group holds in full.
        Condition<RsqlQueryBuilder> condition = new RsqlQueryBuilder().or(firstPart, secondPart);

        String query = RsqlQueryUtils.toRsqlQuery(condition);
        System.out.println("Generated RSQL query = " + query);
        // Validation receives the test dictionary, which registers every field this condition
        // uses.
        System.out.println("Is valid = " + RsqlQueryUtils.isQueryValid(query, new TestQueryFieldsDictionary()));
        System.out.println("Readable version = " + RsqlQueryUtils.getReadableQuery(query));

        Sorter sorter = new Sorter(new TestQueryFieldsDictionary())
                .addSortedField(QueryField.PATIENT_NAME, SortingOrder.ASCENDING)
                .addSortedField(QueryField.PATIENT_ID, SortingOrder.DESENDING);
        System.out.println("Sorting created = " + sorter.toString());

        // Names the same two fields as the built sorter, each with a sign prefix, so the two
        // printed sortings can be compared side by side.
        String sortStr = "+patient.name,-patient.id";
        sorter = new Sorter(new TestQueryFieldsDictionary());
        sorter.parse(sortStr);
        System.out.println("Sorting parsing = " + sorter.toString());

    }

    /**
     * A simple dictionary used by the example
     */
    public static class TestQueryFieldsDictionary extends QueryFieldsDictionary<Integer> {

        /**
         * Maps each of the four demo fields to a distinct integer, 1 to 4, so every selector used
         * by the example has an entry.
         */
        public TestQueryFieldsDictionary() {
            super();

            addQueryFieldMapper(QueryField.PATIENT_ID, 1);
            addQueryFieldMapper(QueryField.PATIENT_ID_OTHER, 2);
            addQueryFieldMapper(QueryField.PATIENT_NAME, 3);
            addQueryFieldMapper(QueryField.PATIENT_GENDER, 4);

        }

    }


}
