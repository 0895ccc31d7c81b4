// Stand-in for the TMS host (not rebuilt here): the user manager of the server. Users, roles and
// user properties are the "user" (id, login, password, name, status, group, roles), "role" (id,
// name, description, preferences) and "property" (user, site, name, value) records; a user's
// group is the "group" record whose tmAddress is the user's group.
package lorratec.generic.userPreferences;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorratec.db.NoDBconnectionException;
import lorratec.db.UserParam;
import lorratec.db.Users;
import lorratec.entity.tms.tms;
import lorratec.util.LorratecDBException;

public class ServerUserInstancesManager {

    private static final ServerUserInstancesManager INSTANCE = new ServerUserInstancesManager();

    public static ServerUserInstancesManager getInstance() {
        return INSTANCE;
    }

    public UserInstance getUserInstanceFromId(String id) throws SQLException, NoDBconnectionException {
        return toUserInstance(tms.findFirst("user", "id", id));
    }

    public UserInstance getUserInstanceFromLogin(String login) throws SQLException, NoDBconnectionException {
        return login == null ? null : toUserInstance(tms.findFirst("user", "login", login));
    }

    public boolean verifyPassword(String login, String password) throws SQLException, NoDBconnectionException {
        Map<String, String> user = tms.findFirst("user", "login", login);
        return user != null && user.getOrDefault("password", "").equals(password);
    }

    public List<UserRole> getAllUserRoles() throws SQLException, NoDBconnectionException {
        List<UserRole> roles = new ArrayList<>();
        for (Map<String, String> role : tms.find("role")) {
            roles.add(toUserRole(role));
        }
        return roles;
    }

    public List<UserRole> getRolesOfUser(String userId) throws SQLException, NoDBconnectionException {
        List<UserRole> roles = new ArrayList<>();
        Map<String, String> user = tms.findFirst("user", "id", userId);
        if (user != null && !user.getOrDefault("roles", "").isEmpty()) {
            for (String roleId : user.get("roles").split(",")) {
                Map<String, String> role = tms.findFirst("role", "id", roleId.trim());
                if (role != null) {
                    roles.add(toUserRole(role));
                }
            }
        }
        return roles;
    }

    public static UserParam getUserParam(UserInstance user) throws LorratecDBException, NoDBconnectionException, SQLException {
        Map<String, String> group = tms.findFirst("group", "tmAddress", String.valueOf(user.getGroupLogin()));
        return group == null ? null : Users.toUserParam(group);
    }

    public UserPreferences getUserPreferences(UserInstance user, String site) {
        List<UserProperty> properties = new ArrayList<>();
        for (Map<String, String> record : tms.find("property", "user", user.getLogin(), "site", site == null ? "" : site)) {
            UserProperty property = new UserProperty();
            property.setName(record.get("name"));
            property.setValue(record.get("value"));
            properties.add(property);
        }
        UserPreferences preferences = new UserPreferences();
        preferences.addProperties(properties);
        return preferences;
    }

    /** Sets each given property of the user for the site, replacing the value it had. */
    public void saveUserPreferences(UserInstance user, UserPreferences preferences, String site, UserInstance by) {
        String siteKey = site == null ? "" : site;
        for (UserProperty property : preferences.getProperties()) {
            tms.remove("property", "user", user.getLogin(), "site", siteKey, "name", property.getName());
            Map<String, String> record = new LinkedHashMap<>();
            record.put("user", user.getLogin());
            record.put("site", siteKey);
            record.put("name", property.getName());
            record.put("value", property.getValue());
            record.put("by", by.getLogin());
            tms.add("property", record);
        }
    }

    private static UserInstance toUserInstance(Map<String, String> user) {
        if (user == null) {
            return null;
        }
        try {
            UserInstance instance = new UserInstance(user.get("id"), user.get("group"), user.get("login"),
                    UserInstance.UserInstanceStatus.valueOf(user.getOrDefault("status", "Active")), UserInstance.TMHomeUserStatus.NotAllowed, false);
            instance.setName(user.getOrDefault("name", ""));
            return instance;
        } catch (UserInstance.InvalidUserLogin e) {
            throw new IllegalStateException("Bad user in the TMS data: " + user, e);
        }
    }

    private static UserRole toUserRole(Map<String, String> role) {
        return new UserRole(role.get("id"), role.get("name"), role.get("description"), Boolean.parseBoolean(role.get("preferences")), false);
    }
}
