package com.lorratec.config.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.model.Property;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.util.List;

import org.slf4j.Logger;

/**
 * Read-only client for the centralized config dictionary, authenticated with the JWT parameters
 * labelled "Config client".
 */
public class CentralizedConfigDictionaryRestClient extends BasicRestClient<CentralizedConfigDictionaryRestApi> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    public CentralizedConfigDictionaryRestClient(String url) {
        super(url, CentralizedConfigDictionaryRestApi.class, LorratecJWTConfig.getJWTAuthParams("Config client"));
        LOGGER.info("Centralized config dictionary client initialized [url={}]", this.url);
    }


    /**
     * Returns the list of reference properties.
     *
     * @return The list of reference properties.
     * @throws CentralizedConfigConnectionException Exception if something goes wrong during the request processing.
     */
    public List<Property> getReferenceProperties() throws CentralizedConfigConnectionException {

        List<Property> properties;

        try {
            // Any failure from the proxy, HTTP error or transport, is rethrown as a connection
            // exception carrying the URL.
            properties = getRestApi().getReferenceProperties();
        } catch (Exception e){
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        // Returned as the proxy produced it, with no copy or null check.
        return properties;
    }


    /**
     * This method return a list of property templates regarding to the provided entity / version information. The
     * list will contains all properties available for the provided version.
     *
     * @param entity The Entity name for which to get the instantiated properties
     * @param version The Entity version for which to get the instantiated properties
     * @return The list of instantiated properties for the ivent
     * @throws CentralizedConfigConnectionException Exception if something goes wrong during the request processing.
     */
    public List<Property> getInstantiatedProperties(EntityIdentity entity, Version version)
            throws CentralizedConfigConnectionException {

        // Null arguments fail fast with IllegalArgumentException before any request, and are not
        // wrapped as connection exceptions.
        if (entity == null) {
            throw new IllegalArgumentException("The provided entity identity cannot be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("The provided entity version cannot be null");
        }

        List<Property> properties;

        try {
            // The server receives the toString() forms of entity and version as path segments.
            properties = getRestApi().getInstantiatedProperties(entity.toString(), version.toString());
        } catch (Exception e){
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        return properties;
    }
}
