/*
 * Starting point for a condition, typed by builder T. Each typed method takes a field name and
 * returns a property object for stating a comparison on that field, while the and/or overloads
 * merge finished conditions into one.
 */
package com.github.norlavel.qbuilders.conditions;

import com.github.norlavel.qbuilders.builders.QBuilder;
import com.github.norlavel.qbuilders.properties.concrete.BooleanProperty;
import com.github.norlavel.qbuilders.properties.concrete.ConditionProperty;
import com.github.norlavel.qbuilders.properties.concrete.DoubleProperty;
import com.github.norlavel.qbuilders.properties.concrete.FloatProperty;
import com.github.norlavel.qbuilders.properties.concrete.InstantProperty;
import com.github.norlavel.qbuilders.properties.concrete.IntegerProperty;
import com.github.norlavel.qbuilders.properties.concrete.LongProperty;
import com.github.norlavel.qbuilders.properties.concrete.ShortProperty;
import com.github.norlavel.qbuilders.properties.concrete.StringProperty;

import java.util.List;

/**
 * A part of a condition that can either
 * be made whole as a continuation of an existing
 * condition or can be made whole as the beginning
 * of a new condition.
 *
 */
public interface Partial<T extends QBuilder<T>> {

    BooleanProperty<T> bool(String field);

    StringProperty<T> string(String field);

    LongProperty<T> longNum(String field);

    IntegerProperty<T> intNum(String field);

    ShortProperty<T> shortNum(String field);

    FloatProperty<T> floatNum(String field);

    DoubleProperty<T> doubleNum(String field);

    InstantProperty<T> instant(String field);

    <S extends QBuilder<S>> ConditionProperty<T, S> condition(String field);

    /**
     * List form of or, for when the number of conditions is known only at run time.
     */
    Condition<T> or(List<Condition<T>> conditions);

    /**
     * List form of and, for when the number of conditions is known only at run time.
     */
    Condition<T> and(List<Condition<T>> conditions);

    /**
     * The two fixed parameters make this form need at least two conditions; any further ones go in
     * the varargs tail.
     */
    Condition<T> or(Condition<T> condition, Condition<T> condition1, Condition<T>... conditions);

    /**
     * Same two-or-more rule as the varargs or above.
     */
    Condition<T> and(Condition<T> condition, Condition<T> condition1, Condition<T>... conditions);

}
