/*
 * Adapts EntityRestApi for callers by checking arguments up front and turning any failure of the
 * proxy call into a CentralizedConfigConnectionException that carries the url. Argument errors are
 * thrown before the try block, so they reach callers as unwrapped IllegalArgumentException. The
 * status-reporting updateEntity overload reads the HTTP Response itself and sorts failures into
 * "entity doesn't exist" versus other errors. The instance shares nothing mutable beyond what
 * BasicRestClient holds.
 */
package com.lorratec.site.manager.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.exception.CentralizedConfigEntityDoesntExistException;
import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.Entity;
import com.lorratec.core.EntityType;
import com.lorratec.core.EntityTypeDTO;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.time.LocalDateTime;
import java.util.List;

import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class EntityRestClient extends BasicRestClient<EntityRestApi> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    public EntityRestClient(String url) {
        super(url, EntityRestApi.class, LorratecJWTConfig.getJWTAuthParams("Site client"));

        if (LOGGER.isDebugEnabled())
            LOGGER.debug("Central config entity client initialized [url={}]", this.url);
    }

    /**
     * StringUtils.isEmpty rejects both null and "" before any request is made, and because this
     * check sits outside the try the caller gets IllegalArgumentException rather than a connection
     * exception.
     */
    public Entity getEntity(String entityId) throws CentralizedConfigException {
        if (StringUtils.isEmpty(entityId))
            throw new IllegalArgumentException("The provided entity id cannot be null or empty");

        try {
            return getRestApi().getEntity(entityId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    public List<Entity> getEntities() throws CentralizedConfigException {
        try {
            return getRestApi().getEntities();
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    public List<String> getEntityScopes(String entityId) throws CentralizedConfigException {
        if (StringUtils.isEmpty(entityId))
            throw new IllegalArgumentException("The provided entity id cannot be null or empty");

        try {
            return getRestApi().getEntityScopes(entityId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * partOfId is not checked, so null goes to the proxy, and any failure that causes is reported
     * as a connection problem.
     */
    public List<Entity> getEntitiesByPartOfId(String partOfId) throws CentralizedConfigException {
        try {
            return getRestApi().getEntitiesByPartOfId(partOfId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }

    /**
     * type.getName() runs inside the try, so a null type raises a NullPointerException that is
     * caught and rethrown as a connection exception, not as an argument error.
     */
    public List<Entity> getEntitiesByType(EntityType type) throws CentralizedConfigException {
        try {
            return getRestApi().getEntitiesByType(type.getName());
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }

    /**
     * A null entity is rejected before any request is sent.
     */
    public Entity updateEntity(Entity entity) throws CentralizedConfigException {
        if (entity == null)
            throw new IllegalArgumentException("The provided entity  cannot be null");

        try {
            return getRestApi().updateEntity(entity);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * On 201 the response is closed and null is returned, so this overload never gives back an
     * Entity. A 500 whose body contains "it doesn't exist" becomes
     * CentralizedConfigEntityDoesntExistException. Any other non-201 status, for example 404, is
     * logged and thrown as a connection exception that includes the status and body.
     */
    public Entity updateEntity(final String entityId, final String entityVersion, final String status, final LocalDateTime dateLastActivity, final String osArch, final String osName, final String hostname) throws CentralizedConfigException {
        try {
            Response response = getRestApi().updateEntity(entityId, entityVersion, status, dateLastActivity, osArch, osName, hostname);
            if (response.getStatus() != Response.Status.CREATED.getStatusCode()) {
                // The body is read only on the error path, so that the message can be checked and
                // included in the log and exception.
                String errorMsg = response.readEntity(String.class);
                if (response.getStatus() == Response.Status.INTERNAL_SERVER_ERROR.getStatusCode() && errorMsg.contains("it doesn't exist")) {
                    LOGGER.warn("Error when updating entity: " + errorMsg);
                    throw new CentralizedConfigEntityDoesntExistException(errorMsg);
                } else {
                    LOGGER.error("Error when processing request in the config service [url=" + url + "]: " + response.getStatus() + " : " + errorMsg);
                    throw new CentralizedConfigConnectionException("Error when processing request in the config service [url=" + url + "]: " + response.getStatus() + " : " + errorMsg);
                }
            }

            response.close();
            return null;
        } catch (CentralizedConfigException cce) {
            throw cce;
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Error when processing request in the config service [url=" + url + "]", e);
        }
    }

    /**
     * Declares the narrower connection exception, and the id is not checked before the call.
     */
    public void deleteEntity(String entityId) throws CentralizedConfigConnectionException {
        try {
            getRestApi().deleteEntity(entityId);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    /**
     * Returns the string list decoded from the sites endpoint, and a failure is wrapped the same
     * way as elsewhere.
     */
    public List<String> getEntitySites() throws CentralizedConfigException {
        try {
            return getRestApi().getEntitySites();
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the config service [url=" + url + "]", e);
        }
    }

    public List<EntityTypeDTO> getEntityTypes() throws CentralizedConfigException {
        try {
            return getRestApi().getEntityTypes();
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }

}
