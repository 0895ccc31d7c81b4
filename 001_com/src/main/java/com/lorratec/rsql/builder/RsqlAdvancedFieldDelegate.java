/*
 * Turns field-level builder calls into library conditions. The four ordering comparisons wrap
 * their single argument in a one-element list under the library's standard operator, while btw
 * passes a two-element list under a custom BTW operator, which AdvancedRsqlVisitor recognizes and
 * renders as an =btw= list.
 */
package com.lorratec.rsql.builder;

import com.github.rutledgepaulv.qbuilders.builders.QBuilder;
import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.github.rutledgepaulv.qbuilders.delegates.virtual.ListablePropertyDelegate;
import com.github.rutledgepaulv.qbuilders.operators.ComparisonOperator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implement the advanced queries delegate
 *
 */
public class RsqlAdvancedFieldDelegate<T extends QBuilder<T>> extends ListablePropertyDelegate<T, String> implements RsqlAdvancedProperty<T> {

    public RsqlAdvancedFieldDelegate(String fieldName, T canonical) {
        super(fieldName, canonical);
    }

    @Override
    public Condition<T> gt(String number) {
        return condition(getField(), ComparisonOperator.GT, Collections.singletonList(number));
    }

    @Override
    public Condition<T> lt(String number) {
        return condition(getField(), ComparisonOperator.LT, Collections.singletonList(number));
    }

    @Override
    public Condition<T> gte(String number) {
        return condition(getField(), ComparisonOperator.GTE, Collections.singletonList(number));
    }

    @Override
    public Condition<T> lte(String number) {
        return condition(getField(), ComparisonOperator.LTE, Collections.singletonList(number));
    }

    @Override
    public Condition<T> btw(String before, String after) {
        // The order matters: before is first and after is second, and the rendered BTW list keeps
        // that order.
        ArrayList<String> values = new ArrayList<>();
        values.add(before);
        values.add(after);
        return condition(getField(), new ComparisonOperator("BTW"), values);
    }
}
