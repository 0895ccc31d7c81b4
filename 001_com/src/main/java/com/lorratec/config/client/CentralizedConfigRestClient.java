package com.lorratec.config.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.exception.CentralizedConfigException;
import com.lorratec.config.model.Property;
import com.lorratec.config.model.PropertyType;
import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.util.List;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;

/**
 * Blocking client for the property endpoints. The scope, version and global version defaults feed
 * the argument-less overloads.
 */
public class CentralizedConfigRestClient extends BasicRestClient<CentralizedConfigRestApi> {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_CENTRAL_CONFIG);

    protected Version defaultVersion;
    protected EntityIdentity defaultScope;
    protected Version defaultGlobalVersion;

    /**
     * Leaves all defaults null. The overloads without scope and version then fail with
     * IllegalArgumentException.
     */
    public CentralizedConfigRestClient(String url) {
        super(url, CentralizedConfigRestApi.class, LorratecJWTConfig.getJWTAuthParams("Config client"));
    }

    /**
     * Identity and version are mandatory. versionGlobal is stored even when null.
     */
    public CentralizedConfigRestClient(String url, EntityIdentity identity, Version version, Version versionGlobal) {
        this(url);

        if (identity == null) {
            LOGGER.error("Unable to init the client with an empty EntityIdentity.");
            throw new IllegalArgumentException("The provided EntityIdentity cannot be null.");
        }
        if (version == null) {
            LOGGER.error("Unable to init the client with an empty Version.");
            throw new IllegalArgumentException("The provided Version cannot be null.");
        }
        this.defaultScope = identity;
        this.defaultVersion = version;
        this.defaultGlobalVersion = versionGlobal;

        LOGGER.info("Centralized config client initialized [url={}, entity={}, version={}]",
                this.url, this.defaultScope, this.defaultVersion);

    }

    /**
     * get a property view based on the provide name / scope.
     *
     * @param name    name of the property
     * @param scopeId scope qualifier
     * @return a property or null if not found
     * @throws CentralizedConfigConnectionException exception related to any possible problem realted to the centralized config
     *                                              accessibility
     */
    public Property getProperty(String name, EntityIdentity scopeId, Version version) throws CentralizedConfigConnectionException {

        // Arguments are checked before any request, so invalid input never reaches the server and
        // is not reported as a connection problem.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("The provided property name cannot be null or empty");
        }

        if (scopeId == null) {
            throw new IllegalArgumentException("The provided entity identity cannot be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("The provided entity version cannot be null");
        }

        Property property;

        try {
            // Any exception from the proxy, including HTTP errors, is reported as a connection
            // exception with the URL.
            property = getRestApi().getProperty(name, scopeId.toString(), version.toString());
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        return property;
    }


    /**
     * This method creates a new Property into the distributed configuration system
     *
     * @param property The Property to create
     * @throws CentralizedConfigException exception related to any possible problem realted to the centralized config
     *                                    accessibility
     */
    public void createProperty(Property property) throws CentralizedConfigException {

        if (property == null) {
            throw new IllegalArgumentException("The provided property cannot be null");
        }

        Response response;

        try {
            response = getRestApi().createProperty(property);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        // Only 201 Created counts as success. Any other status reads the body as text and puts it
        // in the exception message.
        if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {

            LOGGER.info("Property successfully created: {}", property);
            response.close();

        } else {

            int httpCode = response.getStatus();
            String msg = response.readEntity(String.class);

            throw new CentralizedConfigException("A problem occurs during the creation of the property " +
                    "(httpCode: " + httpCode + ", msg: " + msg + ")");
        }
    }

    /**
     * This method updates an existing Property into the distributed configuration system
     *
     * @param property The Property to update
     * @throws CentralizedConfigException exception related to any possible problem realted to the centralized config
     *                                    accessibility
     */
    public void updateProperty(Property property) throws CentralizedConfigException {

        if (property == null) {
            throw new IllegalArgumentException("The provided property cannot be null");
        }

        Response response;

        try {
            response = getRestApi().updateProperty(property);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        // Updates are also accepted only with 201 Created, not 200, so a server answering 200 is
        // reported as a failure.
        if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {

            LOGGER.info("Property successfully updated: {}", property);
            response.close();

        } else {

            int httpCode = response.getStatus();
            String msg = response.readEntity(String.class);

            throw new CentralizedConfigException("A problem occurs during the update of the property " +
                    "(httpCode: " + httpCode + ", msg: " + msg + ")");
        }
    }

    public void updateProperties(List<Property> properties) throws CentralizedConfigException {

        // Empty lists are rejected too, with the same message as null.
        if (properties == null || properties.isEmpty()) {
            throw new IllegalArgumentException("The provided property cannot be null");
        }

        Response response;

        try {
            response = getRestApi().updateProperties(properties);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        // The log records only the number of properties, not their contents.
        if (response.getStatus() == Response.Status.CREATED.getStatusCode()) {

            LOGGER.info("Properties successfully updated: {}", properties.size());
            response.close();

        } else {

            int httpCode = response.getStatus();
            String msg = response.readEntity(String.class);

            throw new CentralizedConfigException("A problem occurs during the update of the property " +
                    "(httpCode: " + httpCode + ", msg: " + msg + ")");
        }
    }

    public void deleteProperty(int id) throws CentralizedConfigException {

        // Ids start at 1. Zero and negatives are rejected locally.
        if (id <= 0) {
            throw new IllegalArgumentException("The provided id is not valid");
        }

        Response response;

        try {
            response = getRestApi().deleteProperty(id);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        // Deletion succeeds only on 200 OK. A 204 or any other code raises
        // CentralizedConfigException.
        if (response.getStatus() == Response.Status.OK.getStatusCode()) {

            LOGGER.info("Property successfully deleted (id={})", id);
            response.close();

        } else {

            int httpCode = response.getStatus();
            String msg = response.readEntity(String.class);

            throw new CentralizedConfigException("A problem occurs during the delete of the property " +
                    "(httpCode: " + httpCode + ", msg: " + msg + ")");
        }
    }

    /**
     * Gets a Property on the base of the defined EntityIdentity and the Version set during the
     * construction of this client.
     * If the EntityIdentity or the Version are not defined, the query could fail.
     * <p>
     * get a property view based on the provide name / scope.
     *
     * @param name name of the property
     * @return a property or null if not found
     * @throws CentralizedConfigConnectionException exception related to any possible problem realted to the centralized config
     *                                              accessibility
     */
    public Property getProperty(String name) throws CentralizedConfigConnectionException {

        // This only logs. The delegated call then throws IllegalArgumentException for the missing
        // scope or version.
        if (defaultScope == null || defaultVersion == null) {
            LOGGER.error("The default EntityIdentity and/or Version are not defined.");
        }

        return getProperty(name, defaultScope, defaultVersion);
    }

    /**
     * Gets the Properties that are available for the provided EntityIdentity and Version from the server.
     * <p>
     * get a list of property with this scope.
     *
     * @param scopeId scope qualifier
     * @return the list of properties
     * @throws CentralizedConfigConnectionException exception related to any possible problem related to the centralized config
     *                                              accessibility
     */
    public List<Property> getProperties(EntityIdentity scopeId, Version version, Version versionGlobal)
            throws CentralizedConfigConnectionException {

        if (scopeId == null) {
            throw new IllegalArgumentException("The provided entity identity cannot be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("The provided entity version cannot be null");
        }

        List<Property> properties;

        try {
            // The global version is sent as a header. Scope and version must not be null, as
            // checked above.
            properties = getRestApi().getProperties(scopeId.toString(), version.toString(),
                    versionGlobal == null ? null : versionGlobal.toString());
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        return properties;
    }

    /**
     * Gets a list of Property on the base of the defined EntityIdentity and the Version set during the
     * construction of this client.
     * If the EntityIdentity or the Version are not defined, the query could fail.
     *
     * @return A list of Property
     * @throws CentralizedConfigConnectionException exception related to any possible problem related to the centralized config
     *                                              accessibility
     */
    public List<Property> getProperties() throws CentralizedConfigConnectionException {

        // This only logs. A null default scope or version is then rejected by the delegated call.
        if (defaultScope == null || defaultVersion == null) {
            LOGGER.error("The default EntityIdentity and/or Version are not defined.");
        }

        // Uses the default global version set by the four-argument constructor.
        return getProperties(defaultScope, defaultVersion, defaultGlobalVersion);
    }



    /**
     * This method allow property retrieval using the PropertyType.
     * See #PropertyType for more details
     *
     * @param scope   The related scope
     * @param version The related version
     * @param type    The property type to retrieve
     * @return The list of all available properties for the scope and version having the requested type.
     * @throws CentralizedConfigConnectionException exception related to any possible problem related to the centralized config
     *                                              accessibility
     */
    public List<Property> getPropertiesByType(EntityIdentity scope, Version version, PropertyType type)
            throws CentralizedConfigConnectionException {

        if (scope == null) {
            throw new IllegalArgumentException("The provided entity identity cannot be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("The provided entity version cannot be null");
        }

        if (type == null) {
            throw new IllegalArgumentException("The provided property type cannot be null");
        }

        List<Property> properties;

        try {
            // Objects are passed unconverted, unlike the String-based endpoints.
            properties = getRestApi().getPropertiesByType(scope, version, type);
        } catch (Exception e) {
            throw new CentralizedConfigConnectionException("Unable to connect the centralized config [url=" + url + "]", e);
        }

        return properties;
    }

    public List<Property> getPropertiesByType(PropertyType type) throws CentralizedConfigConnectionException {

        // This only logs. The delegated call rejects the missing defaults with
        // IllegalArgumentException.
        if (defaultScope == null || defaultVersion == null) {
            LOGGER.error("The default EntityIdentity and/or Version are not defined.");
        }

        return getPropertiesByType(defaultScope, defaultVersion, type);
    }
}
