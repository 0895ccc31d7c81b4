// Stand-in for the central server: the site-manager entity group API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.config.model.Entity;
import com.lorratec.config.model.EntityGroup;
import com.lorratec.site.manager.client.EntityGroupRestApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.NotFoundException;

/**
 * Entity groups by id; membership is the group set on the entities of {@link EntityResource}.
 */
public class EntityGroupResource implements EntityGroupRestApi {

    private final Map<Integer, EntityGroup> groups = new ConcurrentSkipListMap<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    private final EntityResource entities;

    public EntityGroupResource(EntityResource entities) {
        this.entities = entities;
    }

    @Override
    public EntityGroup getEntityGroup(Integer id) {
        return stored(id);
    }

    @Override
    public List<EntityGroup> getEntityGroups() {
        return new ArrayList<>(groups.values());
    }

    @Override
    public synchronized EntityGroup updateEntityGroup(EntityGroup entityGroup) {
        if (entityGroup.getId() == null) {
            entityGroup.setId(nextId.getAndIncrement());
        }
        groups.put(entityGroup.getId(), entityGroup);
        return entityGroup;
    }

    @Override
    public void addEntities(List<Entity> entityGroup, Integer id) {
        EntityGroup group = stored(id);
        for (Entity entity : entityGroup) {
            storedEntity(entity).setEntityGroup(group);
        }
    }

    @Override
    public void removeEntities(List<Entity> entityGroup) {
        for (Entity entity : entityGroup) {
            storedEntity(entity).setEntityGroup(null);
        }
    }

    @Override
    public void deleteEntityGroup(Integer id) {
        EntityGroup group = stored(id);
        entities.entities.values().stream().filter(e -> group.equals(e.getEntityGroup()))
                .forEach(e -> e.setEntityGroup(null));
        groups.remove(id);
    }

    private EntityGroup stored(Integer id) {
        EntityGroup group = groups.get(id);
        if (group == null) {
            throw new NotFoundException("No entity group with id " + id);
        }
        return group;
    }

    private Entity storedEntity(Entity entity) {
        Entity stored = entities.getEntity(entity.getEntityId());
        if (stored == null) {
            throw new NotFoundException("No entity " + entity.getEntityId());
        }
        return stored;
    }
}
