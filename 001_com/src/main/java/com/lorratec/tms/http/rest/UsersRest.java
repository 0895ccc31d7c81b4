/*
 * Exposes a user's stored preferences as JSON under /user, and every endpoint requires JWT
 * authentication. Each endpoint takes the ServerUserInstancesManager singleton and resolves the
 * login in the path to a UserInstance, answering 404 when it is unknown. Reads then load that
 * user's preferences for the optional site query parameter. Writes save them along with the
 * performing user. Properties travel as model UserProperty objects, and private helpers convert
 * them to and from the legacy userPreferences types. A SQLException or NoDBconnectionException is
 * logged and answered with 500.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.users.UserProperty;
import com.lorratec.rest.filter.JWTAuthentication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;

import lorratec.db.NoDBconnectionException;
import lorratec.generic.userPreferences.ServerUserInstancesManager;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserPreferences;

/**
 * This class offers a REST interface to users (manipulation).
 *
 */
@Path("/user")
public class UsersRest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Returns every property of the user's preferences for the given site. When the site parameter
     * is absent, null is passed to the manager as it is.
     */
    @GET
    @Path("/{userName}/properties")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getUserPreferences(final @PathParam("userName") String userName, final @QueryParam("site") String site) {

        final ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            // An unknown login gives 404 with no body.
            final UserInstance user = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            if (user != null) {
                final UserPreferences preferences = serverUserInstancesManager.getUserPreferences(user, site);
                // The legacy properties are copied into new model objects, each built from its id,
                // name and value only.
                response = Response.ok(preferencesToProperties(preferences)).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }

        } catch (final SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get User preferences", e);
            // The caught exception object itself becomes the entity of the 500 reply.
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Returns only the value of the named property, not the whole property object.
     */
    @GET
    @Path("/{userName}/property/{propertyName}")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getUserProperty(final @PathParam("userName") String userName, final @PathParam("propertyName") String propertyName, final @QueryParam("site") String site) {
        final ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {

            final UserInstance user = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            if (user != null) {
                final UserPreferences preferences = serverUserInstancesManager.getUserPreferences(user, site);
                // A null preference set and an absent property name both answer 404, as an unknown
                // user does. The status alone does not tell these cases apart.
                if (preferences != null && preferences.containsProperty(propertyName)) {

                    response = Response.ok(preferences.getProperty(propertyName).getValue()).build();
                } else {

                    response = Response.status(Response.Status.NOT_FOUND).build();

                }
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (final SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get User preferences", e);
            response = Response.serverError().entity(e).build();
        }

        return response;

    }

    /**
     * Converts the legacy preferences into properties.
     *
     * @param preferences
     *            The preferences to be converted.
     * @return The according properties.
     */
    private Collection<UserProperty> preferencesToProperties(final UserPreferences preferences) {
        // The result keeps the iteration order of the legacy collection and is a fresh list.
        final Collection<lorratec.generic.userPreferences.UserProperty> legacyProperties = preferences.getProperties();
        final Collection<UserProperty> properties = new ArrayList<>();
        for (final lorratec.generic.userPreferences.UserProperty legacyProp : legacyProperties) {
            // A null legacy entry is kept as a null element rather than skipped, so the result has
            // as many elements as the source.
            properties.add(preferenceToProperty(legacyProp));
        }
        return properties;
    }

    /**
     * Converts a legacy preference into a property.
     *
     * @param property
     *            The preference to be converted.
     * @return The according property.
     */
    private UserProperty preferenceToProperty(final lorratec.generic.userPreferences.UserProperty property) {
        UserProperty up = null;
        if (property != null) {
            // Only id, name and value are carried over, and any other data on the legacy property
            // is dropped.
            up = new UserProperty(property.getId(), property.getName(), property.getValue());
        }
        return up;
    }

    /**
     * Converts properties into legacy preferences.
     *
     * @param properties
     *            The properties to be converted.
     * @return The resulting Preferences.
     */
    private UserPreferences propertiesToPreferences(final Iterable<UserProperty> properties) {
        final UserPreferences pref = new UserPreferences();
        final Collection<lorratec.generic.userPreferences.UserProperty> legacyProperties = new ArrayList<>();

        for (final UserProperty property : properties) {
            // Only id, name and value come from the request, and the five trailing constructor
            // arguments are left null.
            final lorratec.generic.userPreferences.UserProperty legacyProp =
                    new lorratec.generic.userPreferences.UserProperty(property.getId(), property.getName(), property.getValue(), null, null, null, null, null);
            legacyProperties.add(legacyProp);
        }
        // All converted properties go in with one call into a fresh UserPreferences that holds
        // nothing else.
        pref.addProperties(legacyProperties);
        return pref;
    }

    /**
     * Saves the posted properties for a user and site on behalf of the login given by the query
     * parameter by. Both logins must resolve before anything is saved.
     */
    @POST
    @Path("/{userName}/properties")
    @Consumes(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response setUserPreferences(final @PathParam("userName") String userName, final @QueryParam("site") String site,
            final @QueryParam("by") String performingUserName, final Collection<UserProperty> properties) {
        final ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            // The guard skips building the varargs array when debug logging is off.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("UserRest: {} is updating properties {} of user {} for site {}", performingUserName, properties, userName, site);
            }
            final UserInstance user = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            final UserInstance performingUser = serverUserInstancesManager.getUserInstanceFromLogin(performingUserName);
            if (user != null && performingUser != null) {

                serverUserInstancesManager.saveUserPreferences(user, propertiesToPreferences(properties), site, performingUser);
                response = Response.ok().build();
            } else {
                // The body names only the logins that failed to resolve. If userName bob is
                // unknown and by=ann is known, it reads "User [bob ] not found.", because the
                // blank between the two slots stays even when one slot is empty.
                response = Response.status(Response.Status.NOT_FOUND).entity("User [" + (user == null ? userName : "") + " " + (performingUser == null ? performingUserName : "")
                        + "] not found.").build();
            }
        } catch (final SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to set user preferences", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

}
