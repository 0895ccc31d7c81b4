/*
 * Renders a list of SPARQL properties as a bracketed blank node, with one property per line.
 */
package com.lorratec.annotation.dao.sparql;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SparqlBlankNodePropertyList implements SparqlGraphNode {

    private List<SparqlProperty> propertyList = new ArrayList<>();

    public SparqlBlankNodePropertyList() {
    }

    public SparqlBlankNodePropertyList(List<SparqlProperty> propertyList) {
        // The given list is kept by reference, so later add calls also change the caller's list.
        this.propertyList = propertyList;
    }

    public void add(SparqlProperty property) {
        propertyList.add(property);
    }

    @Override
    public String retrieveSparql(int indentCount) {
        // An empty list renders as null. Two properties p1 v1 and p2 v2 give "[", a newline,
        // indent plus "p1 v1 ;", a newline, indent plus "p2 v2" and " ]".
        if (propertyList.isEmpty()) {
            return null;
        }
        return "[\n"
                + propertyList.stream()
                .map((p) -> SparqlGraphNode.indent(indentCount) + p.getProperty().retrieveSparql() + " " + p.getValue().retrieveSparql())
                .collect(Collectors.joining(" ;\n"))
                + " ]";
    }

    @Override
    public String toString() {
        return retrieveSparql();
    }
}
