/*
 * Wraps a User as a semantic resource whose URI is derived from the user UID under a "/Default/"
 * path, so the same UID always gives the same URI.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.users.User;

import java.net.URI;

public class SemanticUser extends User implements SemanticResource {
    private static final long serialVersionUID = 867016764544597668L;

    private URI uri;

    public SemanticUser() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticUser(User user) {
        super(user);
        // Runs after super(user) so that getUserUID returns the copied value.
        buildUri();
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.USER.getUriLocalPart() + "/Default/" +
                               UriUtils.encodeUriComponent(getUserUID()));
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

}
