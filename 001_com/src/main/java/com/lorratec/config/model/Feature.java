/*
 * Holds a feature flag whose name, optional description and on/off state are fixed at
 * construction.
 */
package com.lorratec.config.model;

/**
 * A named application feature that can be switched on.
 */
public class Feature {

    /**
     * No equals is defined, so two features with the same name compare by identity.
     */
    private final String name;
    private final String description;
    private final boolean enabled;

    /**
     * The description is left null.
     */
    public Feature(String name, boolean enabled) {
        this(name, null, enabled);
    }

    public Feature(String name, String description, boolean enabled) {
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
