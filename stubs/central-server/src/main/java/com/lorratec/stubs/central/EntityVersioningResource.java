// Stand-in for the central server: the entity versioning API, kept in memory.
package com.lorratec.stubs.central;

import com.lorratec.config.model.EntityVersioning;
import com.lorratec.site.manager.client.EntityVersioningRestApi;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.core.Response;

/**
 * Versioning rows; a type (and version) lookup gives the latest row by date.
 */
public class EntityVersioningResource implements EntityVersioningRestApi {

    private final List<EntityVersioning> rows = new CopyOnWriteArrayList<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public List<EntityVersioning> getEntitiesVersioning() {
        return new ArrayList<>(rows);
    }

    @Override
    public EntityVersioning getEntityVersioning(String entityType) {
        return getEntityVersioning(entityType, null);
    }

    @Override
    public EntityVersioning getEntityVersioning(String entityType, String entityVersion) {
        return rows.stream().filter(r -> r.getEntityType().equalsIgnoreCase(entityType))
                .filter(r -> entityVersion == null || entityVersion.equals(r.getEntityVersion()))
                .max(Comparator.comparing(EntityVersioning::getDate)).orElse(null);
    }

    @Override
    public Response createEntitiesVersioning(List<EntityVersioning> entitiesVersioning) {
        for (EntityVersioning row : entitiesVersioning) {
            row.setId(nextId.getAndIncrement());
            if (row.getDate() == null) {
                row.setDate(LocalDateTime.now());
            }
            rows.add(row);
        }
        return Response.status(Response.Status.CREATED).build();
    }
}
