/*
 * Boolean property for one field: isTrue and isFalse each build an equality condition against a
 * fixed literal through the inherited condition helper, using the field and canonical builder
 * given to the superclass.
 */
package com.github.norlavel.qbuilders.delegates.concrete;

import com.github.norlavel.qbuilders.builders.QBuilder;
import com.github.norlavel.qbuilders.conditions.Condition;
import com.github.norlavel.qbuilders.delegates.virtual.ExistentialPropertyDelegate;
import com.github.norlavel.qbuilders.operators.ComparisonOperator;
import com.github.norlavel.qbuilders.properties.concrete.BooleanProperty;

import java.util.Collections;

public final class BooleanPropertyDelegate<T extends QBuilder<T>> extends ExistentialPropertyDelegate<T> implements BooleanProperty<T> {

    public BooleanPropertyDelegate(String field, T canonical) {
        super(field, canonical);
    }

    @Override
    public final Condition<T> isTrue() {
        // The value travels as an immutable one-element list because condition takes its operands
        // as a list.
        return condition(getField(), ComparisonOperator.EQ, Collections.singletonList(true));
    }

    @Override
    public final Condition<T> isFalse() {
        return condition(getField(), ComparisonOperator.EQ, Collections.singletonList(false));
    }

}
