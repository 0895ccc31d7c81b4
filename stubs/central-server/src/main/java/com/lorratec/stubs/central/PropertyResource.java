// Stand-in for the central server: the configuration properties API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.config.client.CentralizedConfigRestApi;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyStatus;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

/**
 * Properties by id. A scope/version query returns the ACTIVE properties whose scope holds the asked
 * scope and whose version range [version, maxCompatibilityVersion] holds the asked version.
 * (The API interface names no root path: the resource sits on the base path.)
 */
@Path("/")
public class PropertyResource implements CentralizedConfigRestApi {

    final Map<Integer, Property> properties = new ConcurrentSkipListMap<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public Property getProperty(String propertyName, String scopeId, String versionId) {
        return applicable(EntityIdentity.valueOf(scopeId), Version.valueOf(versionId)).stream()
                .filter(p -> p.getName().equalsIgnoreCase(propertyName)).findFirst().orElse(null);
    }

    @Override
    public synchronized Response createProperty(Property property) {
        boolean duplicate = properties.values().stream().anyMatch(p -> p.getName().equalsIgnoreCase(property.getName())
                && p.getScopeAsString().equals(property.getScopeAsString())
                && String.valueOf(p.getVersion()).equals(String.valueOf(property.getVersion()))
                && p.getStatus() != PropertyStatus.ARCHIVE);
        if (duplicate) {
            return Response.status(Response.Status.CONFLICT).entity("The property " + property.getName()
                    + " already exists for this scope and version").build();
        }
        property.setId(nextId.getAndIncrement());
        property.setLastModifDate(LocalDateTime.now());
        properties.put(property.getId(), property);
        return Response.status(Response.Status.CREATED).build();
    }

    @Override
    public Response createProperties(List<Property> list) {
        for (Property property : list) {
            Response response = createProperty(property);
            if (response.getStatus() != Response.Status.CREATED.getStatusCode()) {
                return response;
            }
        }
        return Response.status(Response.Status.CREATED).build();
    }

    @Override
    public Response updateProperty(Property property) {
        if (!properties.containsKey(property.getId())) {
            return Response.status(Response.Status.NOT_FOUND).entity("No property with id " + property.getId()).build();
        }
        property.setLastModifDate(LocalDateTime.now());
        properties.put(property.getId(), property);
        return Response.status(Response.Status.CREATED).build();
    }

    @Override
    public Response updateProperties(List<Property> list) {
        for (Property property : list) {
            Response response = updateProperty(property);
            if (response.getStatus() != Response.Status.CREATED.getStatusCode()) {
                return response;
            }
        }
        return Response.status(Response.Status.CREATED).build();
    }

    @Override
    public Response deleteProperty(Property property) {
        return deleteProperty(property.getId());
    }

    @Override
    public Response deleteProperty(int id) {
        if (properties.remove(id) == null) {
            return Response.status(Response.Status.NOT_FOUND).entity("No property with id " + id).build();
        }
        return Response.ok().build();
    }

    @Override
    public List<Property> getProperties(String scopeId, String versionId, String versionGlobal) {
        return applicable(EntityIdentity.valueOf(scopeId), Version.valueOf(versionId));
    }

    @Override
    public List<Property> getPropertiesByType(EntityIdentity scopeId, Version versionId, PropertyType type) {
        return applicable(scopeId, versionId).stream().filter(p -> p.getType() == type).collect(Collectors.toList());
    }

    private List<Property> applicable(EntityIdentity scope, Version version) {
        return properties.values().stream()
                .filter(p -> p.getStatus() == PropertyStatus.ACTIVE && p.getDeleteDate() == null)
                .filter(p -> p.getScope() == null || p.getScope().isInScope(scope))
                .filter(p -> p.getVersion() == null || p.getVersion().compareTo(version) <= 0)
                .filter(p -> !p.isMaxCompatibilityVersionDefined() || p.getMaxCompatibilityVersion().compareTo(version) >= 0)
                .collect(Collectors.toList());
    }
}
