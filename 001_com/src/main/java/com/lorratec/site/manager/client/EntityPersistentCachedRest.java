/*
 * Specializes PersistentCachedRest for Entity records by fixing the persisted file name to one
 * constant and narrowing getCachedRest to EntityCachedRest.
 */
package com.lorratec.site.manager.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.cache.PersistentCachedRest;
import com.lorratec.config.model.Entity;

public class EntityPersistentCachedRest extends PersistentCachedRest<Entity> {

    private static final String ENTITIES_FILENAME_PREFIX = "localEntities";

    public EntityPersistentCachedRest(final CachedRest<Entity> cachedRest, final String innerStoragePath) {
        super(cachedRest, innerStoragePath);
    }

    @Override
    public String getPersistentFileName() {
        return ENTITIES_FILENAME_PREFIX;
    }

    @Override
    public EntityCachedRest getCachedRest() {
        // The cast only succeeds when the CachedRest given to the constructor is really an
        // EntityCachedRest; any other type throws ClassCastException here.
        return (EntityCachedRest) cachedRest;
    }
}
