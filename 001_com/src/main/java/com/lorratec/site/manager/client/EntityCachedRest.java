package com.lorratec.site.manager.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.Entity;
import com.lorratec.exception.ConnectionException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class EntityCachedRest extends CachedRest<Entity>
{
    private static final Logger LOGGER              = LoggerFactory.getInstance().getLogger( LoggerCategory.TM_CENTRAL_CONFIG);

    public EntityCachedRest()
    {
        this.cache = new CopyOnWriteArrayList<>();
    }

    public EntityCachedRest(EntityRestClient centralizedConfigEntityRestClient)
    {
        super(centralizedConfigEntityRestClient);
        this.cache = new CopyOnWriteArrayList<>();
    }

    public EntityRestClient getRestClient()
    {
        return (EntityRestClient)basicRestClient;
    }

    @Override
    public List<Entity> getObjectsFromServer() throws ConnectionException
    {
        try
        {
            return getRestClient().getEntities();
        }
        catch (CentralizedConfigException e)
        {
            throw new ConnectionException(e);
        }
    }

    /**
     * Updates the provided {@link Entity} on the Central Config.
     *
     * @param entity to update
     * @throws CentralizedConfigException if an issue occurs while calling the Central Config service
     */
    public void updateEntity(Entity entity) throws CentralizedConfigException
    {
        // Only the id and these status fields are sent, not the whole entity. The cache is
        // reloaded afterwards so later lookups see the server's state. If the update throws, no
        // reload happens.
        getRestClient().updateEntity(entity.getEntityId(), entity.getVersion(), entity.getStatus(), entity.getDateLastActivity(), entity.getOSArch(), entity.getOsName(), entity.getHostname());
        refreshCache();
    }

    /**
     * Creates or updates the provided {@link Entity} on the Central Config.
     *
     * @param entity to create
     * @throws CentralizedConfigException if an issue occurs while calling the Central Config service
     */
    public void createEntity(Entity entity) throws CentralizedConfigException
    {
        // Sends the whole entity through the overload that takes one, then reloads the cache.
        getRestClient().updateEntity(entity);
        refreshCache();
    }

    /**
     * Gets an entity from the Central Config Service.
     *
     * @param entityId the entity id to check.
     * @return the corresponding {@link Entity}.
     * @throws CentralizedConfigException if an issue occurs while calling the Central Config service
     */
    public Entity getEntity(String entityId) throws CentralizedConfigException
    {
        if (StringUtils.isEmpty(entityId))
        {
            throw new IllegalArgumentException( "The provided entity id cannot be null or empty" );
        }

        // The cache is filled lazily on the first lookup. refreshCache reports success, so after a
        // failure every call tries again.
        if (!isCacheFilled)
        {
            isCacheFilled = refreshCache();
        }

        if (isCacheFilled)
        {
            // A filled cache that lacks the id returns null and does not fall back to the server.
            return getEntityFromCache(entityId);
        }
        else
        {
            // Reached only while the cache could not be loaded, and each such call goes to the
            // server.
            LOGGER.warn("Unable to retrieve the list of available Property because the cache is not correctly initialized. Trying performing a direct query.");
            return getRestClient().getEntity(entityId);
        }
    }

    private Entity getEntityFromCache(String entityId)
    {
        // Ids are compared ignoring case, and the first match wins.
        return cache.stream()
                .filter(entity -> entity.getEntityId().equalsIgnoreCase(entityId))
                .findFirst()
                .orElse(null);
    }
}
