/*
 * The root of a tree of properties. It holds one site-level element and a list of entity-type
 * elements, and each element can nest further sub-elements. countProperties adds up properties
 * over the whole tree. sortElements moves elements that have no properties behind those that do.
 */
package com.lorratec.config.model;

import com.lorratec.core.EntityIdentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifierConfig implements Serializable {

    private VerifierConfigElement siteConfig;
    private List<VerifierConfigElement> entityTypesConfig;

    public VerifierConfig() {
        entityTypesConfig = new ArrayList<>();
    }

    public VerifierConfigElement getSiteConfig() {
        return siteConfig;
    }

    public void setSiteConfig(VerifierConfigElement siteConfig) {
        this.siteConfig = siteConfig;
    }

    public List<VerifierConfigElement> getEntityTypesConfig() {
        return entityTypesConfig;
    }

    /**
     * Returns a matching element, or null when the scope is null or nothing in the list matches.
     */
    public VerifierConfigElement getEntityTypeConfigByScope(EntityIdentity scope) {
        VerifierConfigElement result = null;
        if (scope != null) {
            result = entityTypesConfig.stream().filter(e -> scope.equals(e.getScope())).findAny()
                    .orElse(null);
        }
        return result;
    }

    public void addEntityTypeConfigElement(VerifierConfigElement entityTypeConfig) {
        this.entityTypesConfig.add(entityTypeConfig);
    }

    public int countProperties() {
        int result = siteConfig != null ? siteConfig.countProperties() : 0;
        if (entityTypesConfig != null) {
            for (VerifierConfigElement el : entityTypesConfig) {
                result += el.countProperties();
            }
        }
        return result;
    }

    public void sortElements() {
        if (siteConfig != null) {
            siteConfig.sortElements();
        }
        if (this.entityTypesConfig != null && !this.entityTypesConfig.isEmpty()) {
            // Boolean.compare ranks false before true, so elements that have properties come
            // before empty ones. Collections.sort is stable, so elements keep their order within
            // each group: for example, [empty A, full B, empty C] becomes [B, A, C].
            Collections.sort(this.entityTypesConfig, (e1, e2) -> {
                return Boolean.compare(e1.countProperties() == 0, e2.countProperties() == 0);
            });
        }
        // Each entity-type element then sorts its own direct sub-elements.
        this.entityTypesConfig.stream().forEach(VerifierConfigElement::sortElements);
    }
}
