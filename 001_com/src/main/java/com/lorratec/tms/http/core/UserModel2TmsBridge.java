/*
 * Converts user, group and role objects from the lorratec user-preference and database layer into
 * the REST user model, with one static method per type.
 */
package com.lorratec.tms.http.core;

import com.lorratec.model.core.users.Group;
import com.lorratec.model.core.users.Role;
import com.lorratec.model.core.users.User;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

import lorratec.db.UserParam;
import lorratec.generic.userPreferences.UserInstance;
import lorratec.generic.userPreferences.UserRole;

public class UserModel2TmsBridge
{
    private UserModel2TmsBridge()
    {
    }

    /**
     * The name is split on runs of whitespace: the first word becomes the family name and the
     * remaining words are joined with no separator into the given name, so "Doe Ann Marie" gives
     * family Doe and given AnnMarie. A null or empty name leaves both unset.
     */
    public static User tmUser2TfpUser(UserInstance userInstance)
    {
        User user = new User();
        user.setLoginName(userInstance.getLogin());
        user.setUserUID(userInstance.getId());
        if (StringUtils.isNotEmpty(userInstance.getName()))
        {
            String[] names = userInstance.getName().trim().split("\\s+");
            user.setFamilyName(names[0]);
            if (names.length > 1)
            {
                user.setGivenName(String.join("", Arrays.copyOfRange(names, 1, names.length)));
            }
        }
        return user;
    }

    /**
     * Returns null when userParam or its TM address is null; otherwise the address becomes the
     * group name and getUserI, as a decimal string, becomes the id.
     */
    public static Group userParam2TfpGroup(UserParam userParam)
    {
        if (userParam != null && userParam.getTmAddress() != null)
        {
            Group group = new Group();
            group.setName(userParam.getTmAddress());
            group.setId(String.valueOf(userParam.getUserI()));
            group.setDescription(userParam.getName());
            return group;
        }
        return null;
    }

    /**
     * This overload maps a UserRole to a Role, copying id, name and description.
     */
    public static Role userParam2TfpGroup(UserRole userRole)
    {
        Role role = new Role();
        role.setId(userRole.getId());
        role.setName(userRole.getName());
        role.setDescription(userRole.getDescription());
        return role;
    }
}
