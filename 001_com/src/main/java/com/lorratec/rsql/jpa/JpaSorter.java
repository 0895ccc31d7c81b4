/*
 * Builds JPA Order lists from a sort string. The constructor parses the string with a Sorter tied
 * to the given dictionary, and getOrders turns each parsed field into an ascending or descending
 * Order on the Root passed in, keeping the parsed field order.
 */
package com.lorratec.rsql.jpa;

import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;
import com.lorratec.rsql.sort.SortedField;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.rsql.sort.SortingOrder;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;

/**
 * Utility class that wraps a sorter and a custom dictionary so the Order expressions can be bound to a Root with the
 * custom expression
 */
public class JpaSorter<T> {

    private Sorter sorter;

    /**
     * Parsing happens here, so a bad sort string fails at construction with
     * InvalidSortedFieldException rather than when orders are built.
     */
    public JpaSorter(QueryFieldsDictionary dictionary, String sort) throws InvalidSortedFieldException {
        sorter = new Sorter(dictionary);
        sorter.parse(sort);
    }

    public List<Order> getOrders(Root<T> from, CriteriaBuilder criteriaBuilder) {
        List<Order> result = new ArrayList<>();

        for (SortedField sortedField : sorter.getSortedFields()) {
            // The customized field is cast to String and used as an attribute name on the Root, so
            // the dictionary must hold String values or the cast throws ClassCastException.
            Expression expression = from.get((String) sortedField.getCustomizedField());
            Order order;
            // Any order other than ASCENDING becomes descending.
            if (sortedField.getOrder() == SortingOrder.ASCENDING) {
                order = criteriaBuilder.asc(expression);
            } else {
                order = criteriaBuilder.desc(expression);
            }
            result.add(order);
        }

        return result;
    }


}
