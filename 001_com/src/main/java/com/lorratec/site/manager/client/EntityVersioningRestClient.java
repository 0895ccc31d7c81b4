/*
 * Adapts EntityVersioningRestApi, forwarding each query or create call to the proxy and wrapping
 * any exception in a CentralizedConfigConnectionException that carries the url. No arguments are
 * checked here, so nulls go straight to the proxy. The only state is what BasicRestClient holds
 * after construction.
 */
package com.lorratec.site.manager.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.EntityVersioning;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.util.List;

import org.slf4j.Logger;

public class EntityVersioningRestClient extends BasicRestClient<EntityVersioningRestApi> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    public EntityVersioningRestClient(String url) {
        super(url, EntityVersioningRestApi.class, LorratecJWTConfig.getJWTAuthParams("Site client"));

        if (LOGGER.isDebugEnabled())
            LOGGER.debug("Centralized config client initialized [url={}]", this.url);
    }

    /**
     * The list decoded from the root resource is returned as-is, without a null check.
     */
    public List<EntityVersioning> getEntitiesVersioning() throws CentralizedConfigException {
        try {
            return getRestApi().getEntitiesVersioning();
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("A problem occurs during the query to the config service [url=" + url + "]", e);
        }
    }

    /**
     * entityType is put into the path unchecked, and a null or failed lookup surfaces only through
     * the wrapped exception.
     */
    public EntityVersioning getEntityVersioning(String entityType) throws CentralizedConfigException {
        try {
            return getRestApi().getEntityVersioning(entityType);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("A problem occurs during the query to the config service [url=" + url + "]", e);
        }
    }

    /**
     * Same wrapping as the single-argument lookup, with the version added as a second path
     * segment.
     */
    public EntityVersioning getEntityVersioning(String entityType, String entityVersion) throws CentralizedConfigException {
        try {
            return getRestApi().getEntityVersioning(entityType, entityVersion);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("A problem occurs during the query to the config service [url=" + url + "]", e);
        }
    }

    /**
     * The Response from the proxy is discarded, so its status is not looked at here, and the
     * method only throws when the proxy call itself throws.
     */
    public void createEntityVersioning(List<EntityVersioning> entitiesVersioning) throws CentralizedConfigException {
        try {
            getRestApi().createEntitiesVersioning(entitiesVersioning);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

}
