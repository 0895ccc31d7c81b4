package com.lorratec.config.model;

/**
 * Life cycle of a property row. The constant names are stored in the status column.
 */
public enum PropertyStatus {
    DRAFT("Draft"),
    ACTIVE("Active"),
    ARCHIVE("Archive"),
    REFERENCE("Reference");

    private final String displayName;

    PropertyStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
