package com.lorratec.rest.auth;

/**
 * What a REST client puts in the tokens it sends: the subject (the client) and the issuer.
 */
public class JWTAuthParams {

    private final String user;
    private final String issuer;

    public JWTAuthParams(String user, String issuer) {
        this.user = user;
        this.issuer = issuer;
    }

    public String getUser() {
        return user;
    }

    public String getIssuer() {
        return issuer;
    }
}
