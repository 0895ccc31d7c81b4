/*
 * Serves user, group and role lookups and password checks under /auth. It reads accounts through
 * the ServerUserInstancesManager singleton and the Users helper, then converts them to model
 * objects with UserModel2TmsBridge. Each endpoint that takes a user id or login first resolves it
 * to a UserInstance and passes it through isValidUser, so a missing account and one whose status
 * is neither Active nor Started both answer 404. fillUser builds a full User from the converted
 * account, its group and its roles, and getActualRoles drops preference roles from any role list
 * before it is returned. Caught database exceptions become a 500 response whose entity is the
 * exception itself.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.users.Group;
import com.lorratec.model.core.users.Role;
import com.lorratec.model.core.users.User;
import com.lorratec.rest.filter.JWTAuthentication;
import com.lorratec.tms.http.core.UserModel2TmsBridge;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import lorratec.db.UserParam;
import lorratec.db.Users;
import lorratec.generic.userPreferences.ServerUserInstancesManager;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserRole;
import lorratec.util.LorratecDBException;

@Path("/auth")
public class AuthRest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Looks up a user by internal id and returns the filled User as JSON. It answers 404 when the
     * id matches nothing or the account is not Active or Started, because fillUser returns null in
     * both cases.
     */
    @GET
    @Path("/user/{userId}")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getUserById(@PathParam("userId") String userId) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Get user details for user with id {}", userId);
        }

        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            // A null result is allowed here, since fillUser treats it the same way as an inactive
            // account.
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromId(userId);
            User user = fillUser(tmUser);

            if (user != null) {
                response = Response.ok(user).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (SQLException | NoDBconnectionException | LorratecDBException e) {
            LOGGER.error("Failed to get User details", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Works like getUserById but is keyed by the userName query parameter, which is looked up as a
     * login. A request without the parameter passes null to the manager.
     */
    @GET
    @Path("/user")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getUserByName(@QueryParam("userName") String userName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Get user details for user {}", userName);
        }

        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            User user = fillUser(tmUser);
            if (user != null) {
                response = Response.ok(user).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (SQLException | NoDBconnectionException | LorratecDBException e) {
            LOGGER.error("Failed to get User details", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Answers 204 with no body for a user that exists with Active or Started status, and 404
     * otherwise, so callers read the result from the status code alone.
     */
    @GET
    @Path("/user/{userName}/valid")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response isUserValid(@PathParam("userName") String userName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Checking user validity for {}", userName);
        }

        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            if (isValidUser(tmUser)) {
                response = Response.status(Response.Status.NO_CONTENT).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }

        } catch (SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get User details", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Checks a plain-text password body against the login in the path. It answers 404 when the
     * user is missing or inactive, 204 when verifyPassword accepts the password, and status 418
     * when it rejects it, which keeps a wrong password distinct from an unknown user.
     */
    @POST
    @Path("/user/{userName}/password")
    @Consumes(MediaType.TEXT_PLAIN)
    @JWTAuthentication
    public Response validatePassword(@PathParam("userName") String userName, String password) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Checking upassword for {}", userName);
        }

        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            // The status check runs before verifyPassword, so the password of an inactive or
            // missing account is never verified.
            if (isValidUser(tmUser)) {
                boolean passwordOK = serverUserInstancesManager.verifyPassword(userName, password);
                if (passwordOK) {
                    response = Response.status(Response.Status.NO_CONTENT).build();
                } else {
                    response = Response.status(418).build();
                }
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get details for user {}", userName, e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Lists one Group per UserParam returned by Users.getUsersParams. A null or empty list answers
     * 404 rather than an empty JSON array.
     */
    @GET
    @Path("/group")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getGroups() {
        Response response;
        try {
            List<Group> groups = new ArrayList<>();
            List<UserParam> userParams = Users.getUsersParams();
            if (userParams != null && !userParams.isEmpty()) {
                for (UserParam userParam : userParams) {
                    groups.add(UserModel2TmsBridge.userParam2TfpGroup(userParam));
                }
                response = Response.ok(groups).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (LorratecDBException | NoDBconnectionException e) {
            LOGGER.error("Failed to get all groups", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }


    /**
     * Returns the single group of a valid user wrapped in a one-element list, so the body is a
     * JSON array with the same shape as the /group response.
     */
    @GET
    @Path("/user/{userName}/groups")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getGroupsForUser(@PathParam("userName") String userName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Getting groups for user {}", userName);
        }

        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            if (isValidUser(tmUser)) {
                Group group = UserModel2TmsBridge.userParam2TfpGroup(ServerUserInstancesManager.getUserParam
                        (tmUser));
                response = Response.ok(Arrays.asList(group)).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (SQLException | NoDBconnectionException | LorratecDBException e) {
            LOGGER.error("Failed to get groups for user {}", userName, e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }


    /**
     * Lists every role that is not a preference role. An empty result answers 404, and that
     * includes the case where every stored role is a preference role.
     */
    @GET
    @Path("/role")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getRoles() {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Getting all roles");
        }
        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            List<UserRole> tmRoles = serverUserInstancesManager.getAllUserRoles();
            List<Role> roles = getActualRoles(tmRoles);

            if (roles != null && !roles.isEmpty()) {
                response = Response.ok(roles).build();
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }
        } catch (SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get all roles", e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    /**
     * Returns the roles of one valid user, filtered by getActualRoles. It answers 404 both for a
     * missing or inactive user and for a user whose only roles are preference roles, so the status
     * alone cannot tell those two cases apart.
     */
    @GET
    @Path("/user/{userName}/roles")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public Response getRolesForUser(@PathParam("userName") String userName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Getting roles for user {}", userName);
        }
        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        Response response;
        try {
            UserInstance tmUser = serverUserInstancesManager.getUserInstanceFromLogin(userName);
            if (isValidUser(tmUser)) {
                // Roles are fetched by the instance id, not the login. That needs a non-null
                // instance, which the isValidUser check above guarantees.
                List<UserRole> tmRoles = serverUserInstancesManager.getRolesOfUser(tmUser.getId());
                List<Role> roles = getActualRoles(tmRoles);
                if (roles != null && !roles.isEmpty()) {
                    response = Response.ok(roles).build();
                } else {
                    response = Response.status(Response.Status.NOT_FOUND).build();
                }
            } else {
                response = Response.status(Response.Status.NOT_FOUND).build();
            }

        } catch (SQLException | NoDBconnectionException e) {
            LOGGER.error("Failed to get roles for user {}", userName, e);
            response = Response.serverError().entity(e).build();
        }
        return response;
    }

    @GET
    @Path("/group/{groupName}/users")
    @Produces(MediaType.APPLICATION_JSON)
    @JWTAuthentication
    public List<User> getUsersForGroup(@PathParam("groupName") String groupName) {
        return null;
    }


    @GET
    @Path("/role/{roleName}/users")
    @Produces(MediaType.APPLICATION_JSON)
    public List<User> getUsersForRole(@PathParam("roleName") String roleName) {
        return null;
    }

    /**
     * A user counts as valid only when the instance exists and its status is Active or Started.
     * Any other status is handled by the callers exactly like a null instance.
     */
    private boolean isValidUser(UserInstance tmUser) {
        if (tmUser != null && (tmUser.getStatus() == UserInstance.UserInstanceStatus.Active || tmUser.getStatus() ==
                UserInstance.UserInstanceStatus.Started)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts role records to Role objects through the bridge, skipping those flagged as
     * preferences. For example, three roles with one preference role give two Roles. A null or
     * empty input returns an empty list, never null.
     */
    private List<Role> getActualRoles(List<UserRole> tmRoles) {
        List<Role> roles = new ArrayList<>();
        if (tmRoles != null && !tmRoles.isEmpty()) {
            for (UserRole tmRole : tmRoles) {
                if (!tmRole.isPreferences()) { // ignore user preferences roles
                    roles.add(UserModel2TmsBridge.userParam2TfpGroup(tmRole));
                }
            }
        }
        return roles;
    }

    /**
     * For a valid instance, converts the account, adds its group when the bridge produces one, and
     * sets its filtered roles. It returns null for a null or invalid instance, which the callers
     * turn into 404. Exceptions from the manager propagate to the calling endpoint's catch block.
     */
    private User fillUser(UserInstance tmUser) throws NoDBconnectionException, LorratecDBException, SQLException {
        ServerUserInstancesManager serverUserInstancesManager = ServerUserInstancesManager.getInstance();
        if (tmUser != null && isValidUser(tmUser)) {
            User user = UserModel2TmsBridge.tmUser2TfpUser(tmUser);
            Group group = UserModel2TmsBridge.userParam2TfpGroup(ServerUserInstancesManager.getUserParam(tmUser));
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Get user group for {}", tmUser.getLogin());
            }
            // A null group is tolerated: the user is returned without a group rather than failing.
            if (group != null) {
                user.addGroup(group);
            }
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Get user roles for {}", tmUser.getLogin());
            }
            List<UserRole> tmRoles = serverUserInstancesManager.getRolesOfUser(tmUser.getId());
            // Preference roles are filtered here just as in the /role endpoints, so a user may
            // come back with an empty role list.
            user.setRoles(getActualRoles(tmRoles));
            return user;
        } else {
            return null;
        }
    }
}
