/*
 * Converts a domain User into the JAXB UserType, which carries only the login name and user UID;
 * no other user fields are written. Null input returns null. The converter is a stateless
 * singleton reached through getInstance.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.users.User;
import com.lorratec.repository.jaxb.UserType;

public final class UserTypeConverter implements Converter<UserType, User> {
    private final static UserTypeConverter INSTANCE = new UserTypeConverter();

    private UserTypeConverter() {
    }

    public static UserTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public UserType convert(final User param) {
        if (param == null) {
            return null;
        }
        final UserType user = new UserType();
        user.setLoginName(param.getLoginName());
        user.setUserUID(param.getUserUID());
        return user;
    }
}
