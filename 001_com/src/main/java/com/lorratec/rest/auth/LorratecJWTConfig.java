package com.lorratec.rest.auth;

/**
 * JWT settings shared by the REST clients and the server filters, read from system properties:
 * <ul>
 * <li>{@value #PROP_AUTH_DISABLED}: "true" turns the server-side check off (default false)</li>
 * <li>{@value #PROP_SECRET}: secret signing the tokens between services (required)</li>
 * <li>{@value #PROP_EXTERNAL_SECRET}: secret of the tokens of external callers</li>
 * <li>{@value #PROP_ISSUER}: issuer written and expected (default {@value #DEFAULT_ISSUER})</li>
 * <li>{@value #PROP_AUDIENCE}: audience written and expected (default {@value #DEFAULT_AUDIENCE})</li>
 * </ul>
 */
public final class LorratecJWTConfig {

    public static final String PROP_AUTH_DISABLED = "tm.jwt.auth.disabled";
    public static final String PROP_SECRET = "tm.jwt.secret";
    public static final String PROP_EXTERNAL_SECRET = "tm.jwt.external.secret";
    public static final String PROP_ISSUER = "tm.jwt.issuer";
    public static final String PROP_AUDIENCE = "tm.jwt.audience";

    public static final String DEFAULT_ISSUER = "lorratec";
    public static final String DEFAULT_AUDIENCE = "lorratec";

    private LorratecJWTConfig() {
        // Complete static class
    }

    /**
     * @param clientLabel the name of the client, the subject of its tokens
     * @return the token parameters of the client
     */
    public static JWTAuthParams getJWTAuthParams(String clientLabel) {
        return new JWTAuthParams(clientLabel, getJwtIssuer());
    }

    public static boolean isAuthDisabled() {
        return Boolean.parseBoolean(System.getProperty(PROP_AUTH_DISABLED, "false"));
    }

    public static String getJwtSecret() {
        return getRequired(PROP_SECRET);
    }

    public static String getJwtExternalSecret() {
        return getRequired(PROP_EXTERNAL_SECRET);
    }

    public static String getJwtIssuer() {
        return System.getProperty(PROP_ISSUER, DEFAULT_ISSUER);
    }

    public static String getJwtAudience() {
        return System.getProperty(PROP_AUDIENCE, DEFAULT_AUDIENCE);
    }

    private static String getRequired(String property) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("The JWT setting " + property + " is not defined");
        }
        return value;
    }
}
