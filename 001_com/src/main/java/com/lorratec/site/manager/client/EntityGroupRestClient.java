/*
 * Wraps a proxy of EntityGroupRestApi, obtained through getRestApi() from BasicRestClient, with
 * one method per remote operation on entity groups. Each method passes its arguments through
 * unchanged and returns the proxy's result. Any exception raised by the call, checked or runtime,
 * becomes a CentralizedConfigConnectionException that names the base url, so callers deal with a
 * single checked type. The JWT auth parameters are built once, in the constructor.
 */
package com.lorratec.site.manager.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.model.Entity;
import com.lorratec.config.model.EntityGroup;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.util.List;

import org.slf4j.Logger;

public class EntityGroupRestClient extends BasicRestClient<EntityGroupRestApi> {

    /**
     * Uses the same logger category as the other central-config clients, so their output lands
     * together.
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    public EntityGroupRestClient(String url) {
        super(url, EntityGroupRestApi.class, LorratecJWTConfig.getJWTAuthParams("Site client"));

        if (LOGGER.isDebugEnabled())
            LOGGER.debug("Central config entity client group initialized [url={}]", this.url);
    }

    /**
     * Catching Exception means a server-side error and a network failure both reach the caller as
     * the same connection exception, with the cause kept.
     */
    public EntityGroup getEntityGroup(Integer entityGroupId) throws CentralizedConfigConnectionException {
        try {
            return getRestApi().getEntityGroup(entityGroupId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * The returned list is whatever the proxy decoded; this method neither copies nor null-checks
     * it.
     */
    public List<EntityGroup> getEntityGroups() throws CentralizedConfigConnectionException {
        try {
            return getRestApi().getEntityGroups();
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * The group is sent as given, with no null check here, and the server's version of it is
     * returned.
     */
    public EntityGroup updateEntityGroup(EntityGroup entityGroup) throws CentralizedConfigConnectionException {
        try {
            return getRestApi().updateEntityGroup(entityGroup);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * Neither argument is checked, so a null list or id goes to the proxy as-is; any failure from
     * that is wrapped like a connection error.
     */
    public void addEntities(List<Entity> entities, Integer entityGroupId) throws CentralizedConfigConnectionException {
        try {
            getRestApi().addEntities(entities, entityGroupId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    public void removeEntities(List<Entity> entities) throws CentralizedConfigConnectionException {
        try {
            getRestApi().removeEntities(entities);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    public void deleteEntityGroup(Integer entityGroupId) throws CentralizedConfigConnectionException {
        try {
            getRestApi().deleteEntityGroup(entityGroupId);
        } catch (Exception e) {
            // This message differs from the others because a rejected delete and an unreachable
            // service both end up in this catch.
            throw new CentralizedConfigConnectionException("Error when deleting entity group or unable to connect the config service [url=" + url + "]", e);
        }
    }
}
