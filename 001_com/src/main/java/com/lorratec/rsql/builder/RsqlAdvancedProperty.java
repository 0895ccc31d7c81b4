package com.lorratec.rsql.builder;

import com.github.norlavel.qbuilders.builders.QBuilder;
import com.github.norlavel.qbuilders.conditions.Condition;
import com.github.norlavel.qbuilders.properties.virtual.EquitableProperty;
import com.github.norlavel.qbuilders.properties.virtual.ListableProperty;

/**
 * Define some operators for the advanced RSQL queries builder
 *
 */
public interface RsqlAdvancedProperty<T extends QBuilder<T>> extends EquitableProperty<T, String>, ListableProperty<T, String> {
    /**
     * Bounds are plain strings and no numeric check happens here; any check must happen elsewhere,
     * such as QueryField.validateValue.
     */
    Condition<T> gt(String number);
    Condition<T> lt(String number);
    Condition<T> gte(String number);
    Condition<T> lte(String number);
    /** Between **/
    Condition<T> btw(String before, String after);
}
