package com.lorratec.config.model;

import com.lorratec.config.exception.CentralizedConfigException;

/**
 * This interface groups all of the CRUD operations available for Property objects
 * that a centralized configuration can provide
 */
public interface CentralizedConfigPropertyOperation {
    /**
     * Creates the given property in the central config
     */
    void createProperty(Property property) throws CentralizedConfigException, DuplicatedKeyException;

    /**
     * Updates the value for the given key in the central config
     */
    void updateProperty(KeyValueProperty keyValueProperty) throws CentralizedConfigException;

    /**
     * Deletes the given property from the central config
     */
    void deleteProperty(KeyValueProperty keyValueProperty) throws CentralizedConfigException;

    /**
     * Fetches and returns the property corresponding to the given key
     */
    Property getProperty(String key) throws CentralizedConfigException;
}
