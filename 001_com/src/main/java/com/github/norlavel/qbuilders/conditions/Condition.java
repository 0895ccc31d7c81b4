/*
 * Finished condition: and()/or() return its builder for chaining, and query() runs a visitor over
 * it.
 */
package com.github.norlavel.qbuilders.conditions;

import com.github.norlavel.qbuilders.builders.QBuilder;
import com.github.norlavel.qbuilders.visitors.NodeVisitor;

public interface Condition<T extends QBuilder<T>> {

    T and();

    T or();

    <Q> Q query(NodeVisitor<Q> visitor);

}
