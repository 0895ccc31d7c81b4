// Stand-in for the central server: the configuration dictionary API over the in-memory properties.
package com.lorratec.stubs.central;

import com.lorratec.config.client.CentralizedConfigDictionaryRestApi;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyStatus;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;

import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.Path;

/**
 * The dictionary is the REFERENCE properties; instantiating it for an entity gives copies of the
 * entries whose scope holds the entity, scoped to the entity and its version.
 * (The API interface names no root path: the resource sits on the base path.)
 */
@Path("/")
public class DictionaryResource implements CentralizedConfigDictionaryRestApi {

    private final PropertyResource properties;

    public DictionaryResource(PropertyResource properties) {
        this.properties = properties;
    }

    @Override
    public List<Property> getReferenceProperties() {
        return properties.properties.values().stream().filter(p -> p.getStatus() == PropertyStatus.REFERENCE)
                .collect(Collectors.toList());
    }

    @Override
    public List<Property> getInstantiatedProperties(String entity, String version) {
        EntityIdentity identity = EntityIdentity.valueOf(entity);
        return getReferenceProperties().stream()
                .filter(p -> p.getScope() == null || p.getScope().isInScope(identity))
                .map(p -> {
                    Property instance = new Property(p);
                    instance.setScope(identity);
                    instance.setVersion(Version.valueOf(version));
                    instance.setStatus(PropertyStatus.ACTIVE);
                    return instance;
                }).collect(Collectors.toList());
    }
}
