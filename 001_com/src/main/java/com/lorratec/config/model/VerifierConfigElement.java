/*
 * One node in the property tree. It has a name, a scope, its own properties and its child nodes.
 * addProperty keeps property names unique ignoring case, and the first one added wins.
 * countProperties adds this node's properties to those of every node below it.
 */
package com.lorratec.config.model;

import com.lorratec.core.EntityIdentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifierConfigElement implements Serializable {

    private String name;
    private EntityIdentity mainScope;
    private List<Property> mainProperties;
    private List<VerifierConfigElement> subElements;

    public VerifierConfigElement(String name, EntityIdentity scope) {
        this.name = name;
        this.mainScope = scope;
        this.mainProperties = new ArrayList<>();
        this.subElements = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public EntityIdentity getScope() {
        return mainScope;
    }

    /**
     * Returns the live list, so adding to it directly bypasses the duplicate-name check in
     * addProperty.
     */
    public List<Property> getProperties() {
        return mainProperties;
    }

    /**
     * A property whose name matches a stored one ignoring case is dropped. Every property already
     * stored must have a non-null name, because each stored name is dereferenced here.
     */
    public void addProperty(Property property) {
        if (!mainProperties.stream()
                .anyMatch(sp -> (sp.getName().equalsIgnoreCase(property.getName())))) {
            mainProperties.add(property);
        }
    }

    public List<VerifierConfigElement> getSubElements() {
        return subElements;
    }

    /**
     * Searches direct children only, and returns null for a null scope or when nothing matches.
     */
    public VerifierConfigElement getSubElementByScope(EntityIdentity scope) {
        VerifierConfigElement result = null;
        if (scope != null) {
            result = subElements.stream().filter(e -> scope.equals(e.getScope())).findAny()
                    .orElse(null);
        }
        return result;
    }

    /**
     * A null element is ignored.
     */
    public void addSubElement(VerifierConfigElement element) {
        if (element != null) {
            this.subElements.add(element);
        }
    }

    public int countProperties() {
        int result = mainProperties != null ? mainProperties.size() : 0;
        if (subElements != null) {
            for (VerifierConfigElement el : subElements) {
                result += el.countProperties();
            }
        }
        return result;
    }

    /**
     * Reorders only the direct children, putting empty ones last and keeping the order within each
     * group. Deeper levels keep the order they were added in.
     */
    public void sortElements() {
        if (this.subElements != null && !this.subElements.isEmpty()) {
            Collections.sort(this.subElements, (e1, e2) -> {
                return Boolean.compare(e1.countProperties() == 0, e2.countProperties() == 0);
            });
        }
    }

}
