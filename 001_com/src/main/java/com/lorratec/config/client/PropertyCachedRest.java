package com.lorratec.config.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.exception.PropertyException;
import com.lorratec.config.exception.PropertyFormatException;
import com.lorratec.config.exception.PropertyNotFoundException;
import com.lorratec.config.model.CentralizedConfigPropertyOperation;
import com.lorratec.config.model.DuplicatedKeyException;
import com.lorratec.config.model.KeyValueProperty;
import com.lorratec.config.model.KeyValuePropertyGenerator;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.string.DateStringUtils;
import com.lorratec.exception.ConnectionException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Cached access to the Properties of the centralized config server.
 **/
public class PropertyCachedRest
        extends CachedRest<Property>
        implements CentralizedConfigPropertyOperation {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    /**
     * Maps each generated key to its cached Property. Entries exist only when a generator is set
     * and accepts the property.
     */
    protected Map<KeyValueProperty, Property> presetPropertyMapping = new HashMap<>();
    protected KeyValuePropertyGenerator generator;

    public PropertyCachedRest() {
        // Copy-on-write: reads iterate over a snapshot while a refresh replaces entries.
        this.cache = new CopyOnWriteArrayList<>(); // Thread safe cache
    }

    public PropertyCachedRest(CentralizedConfigRestClient restClient) {
        super(restClient);
        this.cache = new CopyOnWriteArrayList<>(); // Thread safe cache
    }

    /**
     * Note : The method here is altered because we need to remove the KeyValueMapping before
     * filling the parnets cache
     *
     * @return isCacheFilled The boolean indicating whether
     * cache is filled successfully, true if it's successfully filled
     */
    @Override
    public boolean refreshCache() {
        // Cleared before the parent refill so keys of properties removed on the server do not
        // survive. addObjectToCache is the only place shown that adds entries.
        this.presetPropertyMapping.clear();
        return super.refreshCache();
    }

    /**
     * Given the Property object, we make create the KeyValueProperty and make mapping to, so we can make update or remove them easily
     *
     * @param property The property to add to the cache
     * @return True if the Property is correctly added into the cache, False otherwise
     */

    @Override
    protected boolean addObjectToCache(Property property) {
        boolean result = super.addObjectToCache(property);
        // A property is mapped only if the parent accepted it. Without a generator, the key-based
        // create, update and delete find nothing.
        if (result && generator != null) {
            KeyValueProperty keyValueProperty = generator.generate(property);
            if (keyValueProperty != null) {
                // Guarded so concurrent fills do not corrupt the HashMap.
                synchronized (this.presetPropertyMapping) {
                    this.presetPropertyMapping.put(keyValueProperty, property);
                }
            }

        }
        return result;
    }

    /**
     * Gets a Property associated to the provided name considering default scope, default version.
     * The result is recovered from the cache.
     * <p>
     * get a property view based on the provide name / scope.
     *
     * @param name name of the property
     * @return a property or null if not found
     * @throws CentralizedConfigConnectionException exception related to any possible problem related to the centralized config
     *                                              accessibility
     */
    @Override
    public Property getProperty(String name) throws CentralizedConfigConnectionException {

        if (name == null || name.isEmpty())
            throw new IllegalArgumentException("The provided property name cannot be null or empty");

        // Ensure the cache is initialized
        synchronized (this.cache) {
            if (!isCacheFilled) {
                isCacheFilled = refreshCache();
            }
        }

        // Recover the property form the cache
        if (isCacheFilled) {
            Property prop = getPropertyFromCache(name);
            // Returns a new Property built from the cached one, never the cached instance itself.
            if (prop != null)
                return new Property(prop);
            else
                return null;
        }

        ///// If the cache is not correctly initialized, we try to recover the property directly
        ///// from the server
        LOGGER.warn("Unable to retrieve the Property [" + name + "] because the cache is not correctly initialized. " +
                "Trying performing a direct query.");

        // Fallback goes to the server with the client's default scope and version, bypassing the
        // cache.
        return getRestClient().getProperty(name);
    }


    /**
     * Gets the String value of a Property associated to the provided name.
     * <p>
     * get a property value as string
     *
     * @param name name of the property
     * @return String value of the property
     */
    public String getPropertyValue(String name) {

        // Connection failures are logged and yield null, the same as a missing property. Invalid
        // names still throw IllegalArgumentException.
        try {

            Property prop = getProperty(name);

            if (prop == null)
                return null;
            else
                return prop.getValue();

        } catch (CentralizedConfigConnectionException e) {

            LOGGER.error("Unable to get the property [" + name + "].", e);

        }

        return null;
    }

    /**
     * Gets the String value of a Property associated to the provided name considering
     * default scope, version and value if not exist.
     * <p>
     * get a property value as string
     *
     * @param name name of the property
     * @return String value of the property
     */
    public String getPropertyValue(String name, String defaultValue) {

        String propertyValue = this.getPropertyValue(name);

        if (propertyValue == null)
            return defaultValue;
        else
            return propertyValue;
    }


    /**
     * Gets the Properties associated to the provided PropertyType from the local cache.
     * <p>
     * If the local cache is not properly initialized, the Properties are directly recovered from the Server.
     *
     * @param type the PropertyType of Property to get
     * @return A list of Property with the given type
     * @throws CentralizedConfigConnectionException exception related to any possible problem related to the centralized config
     *                                              accessibility
     */
    public List<Property> getPropertiesByType(PropertyType type)
            throws CentralizedConfigConnectionException {

        // Not under the cache lock, unlike getProperty.
        if (!isCacheFilled) {
            isCacheFilled = refreshCache();
        }

        // Recover the property form the cache
        if (isCacheFilled) {
            // The returned list is new. Its elements are the cached instances.
            return getPropertiesByTypeFromCache(type);
        }

        ///// If the cache is not correctly initialized, we try to recover the property directly
        ///// from the server
        LOGGER.warn("Unable to retrieve the list of available Property because the cache is not " +
                "correctly initialized. Trying performing a direct query.");

        return getRestClient().getPropertiesByType(type);
    }

    @Override
    public void createProperty(Property property) throws CentralizedConfigException, DuplicatedKeyException {
        // The key comes from the generator, so a duplicate is detected only against properties
        // already mapped.
        KeyValueProperty newKeyValueProperty = this.generator.generate(property);
        if (this.presetPropertyMapping.get(newKeyValueProperty) != null) {
            throw new DuplicatedKeyException("The id " + newKeyValueProperty.getKey() + " already exists");
        }
        getRestClient().createProperty(property);
        // Refreshing makes the created property visible in the cache and the key map.
        refreshCache();
    }

    @Override
    public void updateProperty(KeyValueProperty keyValueProperty) throws CentralizedConfigException {
        // Sets the value on a copy of the mapped cache instance, so the cache shows it only once
        // the server confirms. The refresh runs only if the update succeeds.
        Property cached = this.presetPropertyMapping.get(keyValueProperty);
        if (cached == null) {
            LOGGER.error("The property does not exist for the object {}", keyValueProperty);
            throw new IllegalArgumentException("The property does not exist for the object : [" + keyValueProperty + "]");
        }
        Property property = new Property(cached);
        property.setId(cached.getId());
        property.setValue(keyValueProperty.getValueAsString());
        updateProperty(property);
    }

    /**
     * This method allow the update of a property
     *
     * @param property The Property to update
     * @throws CentralizedConfigException exception related to any possible problem related to the centralized config
     *                                    accessibility
     */
    public void updateProperty(Property property) throws CentralizedConfigException {
        getRestClient().updateProperty(property);
        refreshCache();
    }

    public void updateProperties(List<Property> properties) throws CentralizedConfigException {
        getRestClient().updateProperties(properties);
        refreshCache();
    }

    @Override
    public void deleteProperty(KeyValueProperty keyValueProperty) throws CentralizedConfigException {
        Property property = this.presetPropertyMapping.get(keyValueProperty);
        if (property == null) {
            LOGGER.error("The property does not exist for the object {}", keyValueProperty);
            throw new IllegalArgumentException("The property does not exist for the object : [" + keyValueProperty + "]");
        }
        // The server deletes by the database id of the mapped property.
        deleteProperty(property.getId().intValue());
    }


    /**
     * This method allow to delete a specific Property
     *
     * @param id The database identifier of the Property to delete
     * @throws CentralizedConfigException exception related to any possible problem related to the centralized config
     *                                    accessibility
     */
    public void deleteProperty(int id) throws CentralizedConfigException {
        getRestClient().deleteProperty(id);
        refreshCache();
    }

    /**
     * Gets a Property from the local cache
     *
     * @param name The name of the Property
     * @return the Property if found, null otherwise
     */
    public Property getPropertyFromCache(String name) {
        Property property = null;
        synchronized (cache) {
            if (cache != null) {
                for (Property prop : cache) {
                    // The name match ignores case and the first match wins, so "Foo" and "foo"
                    // resolve to the same entry.
                    if (prop.getName().equalsIgnoreCase(name)) {
                        property = prop;
                        break;
                    }
                }
            }

        }
        return property;
    }

    /**
     * This method allow Property retrieval using the PropertyType from the cache.
     * See #PropertyType for more details
     *
     * @param type The property type to retrieve
     * @return The list of available Property having the requested type.
     */
    private List<Property> getPropertiesByTypeFromCache(PropertyType type) {
        List<Property> props = null;
        synchronized (cache) {
            if (cache != null) {
                props = new ArrayList<>();
                for (Property prop : cache) {
                    // Types are compared by identity. A null type matches properties whose type is
                    // null.
                    if (prop.getType() == type) {
                        props.add(prop);
                    }
                }
            }
        }
        return props;
    }

    /**
     * Gets the int value of a Property associated to the provided name.
     *
     * @param name name of the property
     * @return int value of the property
     * @throws PropertyException Exception related to any possible problem during the retrieval of the Property
     */
    public int getInt(String name) throws PropertyException {
        try {

            Property property = getProperty(name);
            if (property == null) {
                throw new PropertyNotFoundException(name);
            }

            if (property.getType() != PropertyType.INT)
                throw new PropertyFormatException("The property [" + name + "] must be INT and is " + property.getType());

            // Empty or null values are rejected before parsing. Whitespace-only values fail in
            // parseInt after trim.
            if (StringUtils.isEmpty(property.getValue()))
                throw new PropertyFormatException("The property [" + name + "] doesn't contain any value");

            String propertyValue = property.getValue();
            // Surrounding spaces are tolerated: " 42 " gives 42.
            return Integer.parseInt(propertyValue.trim());

        } catch (CentralizedConfigConnectionException e) {
            throw new PropertyException("Unable to get the desired property", e);
        } catch (NumberFormatException e) {
            throw new PropertyFormatException("The property is not a valid Integer", e);
        }
    }

    /**
     * get a property value as boolean
     *
     * @param propertyName name of the property
     * @return boolean value of the property
     */
    public Boolean getBooleanProperty(String propertyName) {

        try {

            Property prop = getProperty(propertyName);

            if (prop == null)
                return null;

            // A type mismatch throws IllegalArgumentException, which is not caught here and also
            // escapes the overload with a default value.
            if (PropertyType.BOOL != prop.getType())
                throw new IllegalArgumentException("Property type (" + prop.getType() + ") of property \"" +
                        propertyName + "\" not compatible with method getBoolean)");

            // True only for "true" in any case. Any other text, such as "yes" or "1", gives false.
            return Boolean.valueOf(prop.getValue());

        } catch (CentralizedConfigConnectionException | NumberFormatException e) {

            LOGGER.error("Unable to get the duration property [" + propertyName + "].", e);

        }

        return null;
    }

    /**
     * get a property value as boolean
     *
     * @param name         name of Property
     * @param defaultValue When Property is not found, this value be returned
     * @return A boolean value of Property
     */
    public boolean getBooleanProperty(String name, boolean defaultValue) {

        // A missing property or a connection failure gives defaultValue. A wrong type still
        // throws.
        Boolean result = getBooleanProperty(name);

        return result == null ? defaultValue : result;
    }


    /**
     * get a property value as int.
     *
     * @param name         name of Property
     * @param defaultValue When Property is not found or can not be parse to int, this value would be used instead.
     * @return A int value of Property
     */
    public int getInt(String name, int defaultValue) {
        int value = defaultValue;
        try {
            // Failures reported as PropertyException, such as a missing property, bad type or
            // unparseable value, are logged and replaced by defaultValue.
            value = getInt(name);
        } catch (PropertyException e) {
            LOGGER.warn("Using default [{}] value for the paramerer [{}] because a problem occurs : {}",
                    defaultValue, name, e.getMessage());
        }

        return value;
    }

    public Duration getDuration(String name) {

        try {

            Property prop = getProperty(name);

            if (prop == null)
                return null;

            // As with booleans, a wrong type throws IllegalArgumentException out of this method
            // and its default overload.
            if (PropertyType.DURATION != prop.getType())
                throw new IllegalArgumentException("Property type (" + prop.getType() + ") of property \"" +
                        name + "\" not compatible with method getDuration()");

            return DateStringUtils.durationStringToTemporal(prop.getValue());

        } catch (CentralizedConfigConnectionException | NumberFormatException e) {

            LOGGER.error("Unable to get the duration property [" + name + "].", e);

        }

        return null;
    }

    public Duration getDuration(String propertyName, Duration defaultValue) {

        Duration value = getDuration(propertyName);

        if (value != null)
            return value;
        else
            return defaultValue;
    }


    /**
     * Get a duration value from the property.
     * The duration value is a String representing a time duration. ie: 14m 15s
     *
     * @param name the property name
     * @return the time (in msec) or null if the property is not defined or if the property is not a valid
     * duration string
     */
    public Long getDurationInMsec(String name) {

        Duration duration = getDuration(name);

        if (duration != null) {
            // Sub-second parts are kept to the millisecond: 855.5 s gives 855500 ms.
            return duration.toMillis();
        }

        return null;
    }

    public Long getDurationInMsec(String propertyName, Long defaultValue) {

        Long value = getDurationInMsec(propertyName);

        if (value != null)
            return value;
        else
            return defaultValue;
    }


    /**
     * get a property value as a list of strings.
     *
     * @param name name of Property
     * @return A list of string
     * @throws PropertyException Exception related to any possible problem during the retrieval of the Property
     */
    public List<String> getStringList(String name) throws PropertyException {
        try {
            Property property = getProperty(name);
            if (property == null) {
                throw new PropertyNotFoundException(name);
            }

            // Lists are stored as one STR value with ";" separators.
            if (property.getType() != PropertyType.STR) {
                throw new PropertyFormatException("The property [" + name + "] must be STR and is " + property.getType());
            }

            List<String> list = new ArrayList<>();

            if (StringUtils.isNotEmpty(property.getValue())) {
                // Trailing empty items are dropped by split, leading ones kept: ";a; b;" gives
                // ["", "a", "b"].
                String[] shrapnel = property.getValue().split(";");
                // Fixed-size list. Callers cannot add or remove items, though an empty value
                // returns a resizable ArrayList.
                list = Arrays.asList(shrapnel);
                list.replaceAll(String::trim);
            }

            return list;

        } catch (CentralizedConfigConnectionException e) {
            throw new PropertyException("Unable to get the desired property", e);
        }
    }


    /**
     * get a property value as a list of strings.
     *
     * @param name         name of Property
     * @param defaultValue When Property is not found, this value should be used instead.
     * @return A list of string
     */
    public List<String> getStringList(String name, List<String> defaultValue) {
        // A null default becomes an empty list, but the warning logs the default as passed.
        List<String> value = defaultValue != null ? defaultValue : new ArrayList<>();
        try {
            value = getStringList(name);
        } catch (PropertyException e) {
            LOGGER.warn("Using default [{}] value for the paramerer [{}] because a problem occurs : {}",
                    defaultValue, name, e.getMessage());
        }

        return value;
    }

    public CentralizedConfigRestClient getRestClient() {
        // Assumes the held client is a CentralizedConfigRestClient, otherwise this throws
        // ClassCastException.
        return (CentralizedConfigRestClient) this.basicRestClient;
    }

    @Override
    public List<Property> getObjectsFromServer() throws ConnectionException {
        try {
            // Loads every property for the client's default scope, version and global version.
            return getRestClient().getProperties();
        } catch (CentralizedConfigConnectionException e) {
            throw new ConnectionException(e);
        }
    }

    public void setGenerator(KeyValuePropertyGenerator generator) {
        this.generator = generator;
    }
}
