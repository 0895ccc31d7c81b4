/*
 * Abstract base for logical nodes; it passes parent and children unchanged to AbstractNode.
 */
package com.github.norlavel.qbuilders.nodes;

import java.util.List;

public abstract class LogicalNode extends AbstractNode {


    public LogicalNode(AbstractNode parent, List<AbstractNode> children) {
        super(parent, children);
    }

}
