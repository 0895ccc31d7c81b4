package com.lorratec.rsql.builder;

import com.github.rutledgepaulv.qbuilders.nodes.ComparisonNode;
import com.github.rutledgepaulv.qbuilders.operators.ComparisonOperator;
import com.github.rutledgepaulv.qbuilders.visitors.RSQLVisitor;

/**
 * Enhanced visitor to process && generate custom RSQL operators/methods into lists (use different list separators)
 *
 */

public class AdvancedRsqlVisitor extends RSQLVisitor {
    /*
     * Implement the between operator with the custom btw operator
     */
    @Override
    protected String visit(ComparisonNode node) {
        final ComparisonOperator operator = node.getOperator();
        // The name "BTW" must match the operator built in RsqlAdvancedFieldDelegate.btw, otherwise
        // between conditions reach super.visit instead.
        if (new ComparisonOperator("BTW").equals(operator)) {
            // Writes the two bounds as a list under the custom "=btw=" symbol.
            return list(node, "=btw=");
        } 
        return super.visit(node);
    }

}
