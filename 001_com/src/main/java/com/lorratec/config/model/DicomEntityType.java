package com.lorratec.config.model;

/**
 * <p>
 * TypeSafe enumeration for possible Dicom entity types.
 *
 */
public enum DicomEntityType {
    /**
     * Stored by constant name (EnumType.STRING), so renaming a constant breaks existing rows;
     * DicomEntity.toString omits NORMAL.
     */
    NORMAL, TEMPLATE, GENERIC
}
