/*
 * Maps domain objects of type P to key-value properties through instantiate and stores them
 * through a CentralizedConfigPropertyOperation. Every created Property gets the value string, type
 * and name from the key-value property, a version from the configuration information, a scope and
 * ACTIVE status. The public mutating methods are synchronized on the manager, so calls made
 * through one manager never interleave.
 */
package com.lorratec.config.model;

import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.core.ConfigurationInformation;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import org.slf4j.Logger;

public abstract class KeyValuePropertyManager<K extends KeyValueProperty, P> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    private CentralizedConfigPropertyOperation operation;

    private ConfigurationInformation configurationInformation;

    public KeyValuePropertyManager(final ConfigurationInformation configurationInformation, final CentralizedConfigPropertyOperation operation) {
        this.configurationInformation = configurationInformation;
        this.operation = operation;
    }

    private void create(final Property property) throws DuplicatedKeyException, CentralizedConfigException {
        this.operation.createProperty(property);
    }

    private void update(final K property) throws CentralizedConfigException {
        this.operation.updateProperty(property);
    }

    private void delete(final K property) throws CentralizedConfigException {
        this.operation.deleteProperty(property);
    }

    private Version getVersion() {
        return this.configurationInformation.getVersion().createVersionWithoutQualifier();
    }

    private EntityIdentity getEntityIdentity() {
        return this.configurationInformation.getEntityIdentity();
    }

    /**
     * Any failure, whether in looking up the property or in reading its scope, is logged and
     * turned into a null return.
     */
    public String getScope(final P element) {
        final K keyProperty = this.instantiate(element);
        try {
            return this.operation.getProperty(keyProperty.getPropertyName()).getScope().toString();
        } catch (final Exception e) {
            LOGGER.error("Unable to get the scope", e);
        }
        return null;
    }

    public abstract K instantiate(P propertyObject);

    /**
     * If the two key properties are equal by type, name and key, only the value changed and the
     * property is updated in place. Otherwise the old property is deleted and the new one created
     * with the old property's scope.
     */
    public synchronized void updateProperty(final P previousProperty, final P newProperty) throws CentralizedConfigException, DuplicatedKeyException {
        final K oldKeyRuleProperty = this.instantiate(previousProperty);
        final K newKeyRuleProperty = this.instantiate(newProperty);
        if (oldKeyRuleProperty.equals(newKeyRuleProperty)) {
            this.update(newKeyRuleProperty);
        } else {
            // The stored Property is read before the delete, so both its scope and its full record
            // are still at hand to recreate it.
            final Property property = this.operation.getProperty(oldKeyRuleProperty.getPropertyName());
            this.delete(oldKeyRuleProperty);
            try {
                this.createProperty(newProperty, property.getScope());
            } catch (final Exception e) {
                // If creating the replacement fails, the old record is recreated and the original
                // exception is rethrown. If that recreation throws, its exception propagates
                // instead.
                this.create(property);
                throw e;
            }
        }
    }

    public synchronized void deleteProperty(final P propertyObject) throws CentralizedConfigException {
        final K keyRuleProperty = this.instantiate(propertyObject);
        this.delete(keyRuleProperty);
    }

    public synchronized void createProperty(final P propertyObject, final EntityIdentity entityIdentity) throws CentralizedConfigException, DuplicatedKeyException {
        final K keyRuleProperty = this.instantiate(propertyObject);
        final Property property = new Property();
        property.setValue(keyRuleProperty.getValueAsString());
        property.setType(keyRuleProperty.getPropertyType());
        property.setName(keyRuleProperty.getPropertyName());
        // The version comes from the configuration information with its qualifier removed.
        property.setVersion(getVersion());
        property.setScope(entityIdentity);
        property.setStatus(PropertyStatus.ACTIVE);
        this.create(property);
    }

    public synchronized void createProperty(final P propertyObject) throws CentralizedConfigException, DuplicatedKeyException {
        // With no scope given, the property is scoped to this configuration's own entity identity.
        this.createProperty(propertyObject, this.getEntityIdentity());
    }

}
