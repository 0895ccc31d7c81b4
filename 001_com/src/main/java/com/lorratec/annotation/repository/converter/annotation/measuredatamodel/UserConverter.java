/*
 * Builds a SemanticUser from the login name and user id recorded on a measurement. The override
 * narrows the declared User return type to SemanticUser, and a null measurement gives null.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.model.core.users.User;

public final class UserConverter implements Converter<User, MeasureDataModel> {

    private static final UserConverter INSTANCE = new UserConverter();

    private UserConverter() {
        //NOP
    }

    public static UserConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public SemanticUser convert(MeasureDataModel param) {
        if (param == null) {
            return null;
        }

        SemanticUser user = new SemanticUser();
        user.setLoginName(param.getUserLogin());
        user.setUserUID(param.getUserId());

        // The URI is built only after the login name and UID are both set.
        user.buildUri();
        return user;
    }
}
