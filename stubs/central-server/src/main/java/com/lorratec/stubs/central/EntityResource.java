// Stand-in for the central server: the site-manager entity API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.config.model.Entity;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.EntityType;
import com.lorratec.core.EntityTypeDTO;
import com.lorratec.site.manager.client.EntityRestApi;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

import javax.ws.rs.core.Response;

/**
 * Entities by entity id ("site:type:name"). The status update answers 201, or 500 with "it doesn't
 * exist" for an unknown entity.
 */
public class EntityResource implements EntityRestApi {

    final Map<String, Entity> entities = new ConcurrentSkipListMap<>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities.values());
    }

    @Override
    public Entity getEntity(String entityId) {
        return entities.get(entityId);
    }

    @Override
    public List<Entity> getEntitiesByPartOfId(String partOfId) {
        return entities.values().stream().filter(e -> e.getEntityId().toLowerCase().contains(partOfId.toLowerCase()))
                .collect(Collectors.toList());
    }

    @Override
    public List<Entity> getEntitiesByType(String type) {
        return entities.values().stream()
                .filter(e -> EntityIdentity.valueOf(e.getEntityId()).getEntityType() == EntityType.fromName(type))
                .collect(Collectors.toList());
    }

    @Override
    public Entity updateEntity(Entity entity) {
        entities.put(entity.getEntityId(), entity);
        return entity;
    }

    @Override
    public Response updateEntity(String entityId, String entityVersion, String status, LocalDateTime dateLastActivity,
                                 String osArch, String osName, String hostname) {
        Entity entity = entities.get(entityId);
        if (entity == null) {
            return Response.serverError().entity("The entity " + entityId + " can't be updated because it doesn't exist")
                    .build();
        }
        entity.setVersion(entityVersion);
        entity.setStatus(status);
        entity.setDateLastActivity(dateLastActivity);
        entity.setOsArch(osArch);
        entity.setOsName(osName);
        entity.setHostname(hostname);
        return Response.status(Response.Status.CREATED).build();
    }

    @Override
    public List<String> getEntityScopes(String entityId) {
        EntityIdentity id = EntityIdentity.valueOf(entityId);
        List<String> scopes = new ArrayList<>();
        scopes.add(new EntityIdentity(id.getSiteName(), null, null).toString());
        if (id.isEntityTypeDefined()) {
            scopes.add(new EntityIdentity(id.getSiteName(), id.getEntityType().getName(), null).toString());
            if (id.getEntityName() != null) {
                scopes.add(id.toString());
            }
        }
        return scopes;
    }

    @Override
    public List<String> getEntitySites() {
        return entities.values().stream().map(e -> EntityIdentity.valueOf(e.getEntityId()).getSiteName())
                .filter(Objects::nonNull).distinct().sorted().collect(Collectors.toList());
    }

    @Override
    public List<EntityTypeDTO> getEntityTypes() {
        return EntityType.getAllTypesDTO();
    }

    @Override
    public void deleteEntity(String entityId) {
        entities.remove(entityId);
    }
}
