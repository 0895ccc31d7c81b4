/*
 * Concrete logical node that only forwards its parent and children to LogicalNode.
 */
package com.github.norlavel.qbuilders.nodes;

import java.util.List;

public final class OrNode extends LogicalNode {

    public OrNode(AbstractNode parent, List<AbstractNode> children) {
        super(parent, children);
    }

}
