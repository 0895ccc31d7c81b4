package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.repository.jaxb.UserType;

/**
 * Reverse of UserTypeConverter: only the login name and user UID are read. The URI is built from
 * the user UID.
 */
public final class UserConverter implements Converter<SemanticUser, UserType> {

    private static final UserConverter INSTANCE = new UserConverter();

    private UserConverter() {
    }

    public static UserConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public SemanticUser convert(UserType param) {
        if (param == null) {
            return null;
        }
        SemanticUser user = new SemanticUser();
        user.setLoginName(param.getLoginName());
        user.setUserUID(param.getUserUID());
        user.buildUri();
        return user;
    }

}
