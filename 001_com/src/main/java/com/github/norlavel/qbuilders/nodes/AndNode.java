/*
 * Concrete logical node; it only forwards its parent and child list to LogicalNode.
 */
package com.github.norlavel.qbuilders.nodes;

import java.util.List;

public final class AndNode extends LogicalNode {

    public AndNode(AbstractNode parent, List<AbstractNode> children) {
        super(parent, children);
    }

}
