package com.github.norlavel.qbuilders.nodes;

import com.github.norlavel.qbuilders.visitors.NodeVisitor;

/**
 * The result type is chosen per call, so one node tree can be visited for any output type.
 */
public interface Visitable {

    /**
     * Visit this node using the supplied visitor.
     */
    <T> T visit(NodeVisitor<T> visitor);

}
