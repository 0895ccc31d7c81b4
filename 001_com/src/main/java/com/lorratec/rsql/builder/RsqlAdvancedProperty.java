/*
 * Declares the comparison methods that a query field exposes. It adds four string-valued ordering
 * comparisons and a two-value between to the library's equality and list operations, and
 * RsqlAdvancedFieldDelegate supplies the implementation.
 */
package com.lorratec.rsql.builder;

import com.github.rutledgepaulv.qbuilders.builders.QBuilder;
import com.github.rutledgepaulv.qbuilders.conditions.Condition;
import com.github.rutledgepaulv.qbuilders.properties.virtual.EquitableProperty;
import com.github.rutledgepaulv.qbuilders.properties.virtual.ListableProperty;

/**
 * Define some operators for the advanced RSQL queries builder
 *
 */
public interface RsqlAdvancedProperty<T extends QBuilder<T>> extends EquitableProperty<T, String>, ListableProperty<T, String> {
    Condition<T> gt(String number);
    Condition<T> lt(String number);
    Condition<T> gte(String number);
    Condition<T> lte(String number);
    /** Between **/
    Condition<T> btw(String before, String after);
}
