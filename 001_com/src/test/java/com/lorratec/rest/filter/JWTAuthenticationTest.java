/*
 * Starts an embedded Undertow JAX-RS server on a free local port and checks the two JWT filters
 * against it. One endpoint is guarded by the internal filter and one by the external filter, and
 * each filter is given its own secret through system properties. Tokens are either produced by the
 * project's client helpers or hand-built with jjwt, varying the secret, issuer and expiry. The
 * test expects the right tokens to pass and every other case to get 401. It also checks the
 * client's reachability probe against a live port and against a closed one.
 */
package com.lorratec.rest.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.json.JacksonConfig;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.JWTTokenUtils;
import com.lorratec.rest.auth.LorratecJWTConfig;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.net.ServerSocket;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JWTAuthenticationTest {

    /**
     * Two different secrets are used so that a token signed for one filter can be shown to fail at
     * the other.
     */
    private static final String SECRET = "0123456789abcdef0123456789abcdef";
    private static final String EXTERNAL_SECRET = "fedcba9876543210fedcba9876543210";

    /**
     * Both endpoints share one path root; only the binding annotation differs, and that annotation
     * selects which filter checks the request.
     */
    @Path("/secured")
    public static class SecuredResource {
        @GET
        @Path("/internal")
        @Produces(MediaType.TEXT_PLAIN)
        @JWTAuthentication
        public String internal() {
            return "internal";
        }

        @GET
        @Path("/external")
        @Produces(MediaType.TEXT_PLAIN)
        @JWTExternalAuthentication
        public String external() {
            return "external";
        }
    }

    /**
     * The client-side view covers only the internal endpoint, which is the one the service's own
     * client calls.
     */
    @Path("/secured")
    public interface SecuredApi {
        @GET
        @Path("/internal")
        @Produces(MediaType.TEXT_PLAIN)
        String internal();
    }

    /**
     * BasicRestClient gets the auth parameters for the name "Test client", so its calls carry a
     * token the internal filter accepts, as the first assertion shows.
     */
    static class SecuredClient extends BasicRestClient<SecuredApi> {
        SecuredClient(String url) {
            super(url, SecuredApi.class, LorratecJWTConfig.getJWTAuthParams("Test client"));
        }

        String internal() {
            return getRestApi().internal();
        }
    }

    /**
     * The resource, the JSON config and both filters are deployed as singletons in one
     * application.
     */
    public static class TestApplication extends Application {
        @Override
        public Set<Object> getSingletons() {
            Set<Object> set = new HashSet<>();
            set.add(new SecuredResource());
            set.add(new JacksonConfig());
            set.add(new JWTAuthenticationFilter());
            set.add(new JWTExternalAuthenticationFilter());
            return set;
        }
    }

    private static UndertowJaxrsServer server;
    private static String url;

    @BeforeAll
    static void startServer() throws Exception {
        // The secrets are set before the server starts and before any token is built, and cleared
        // in stopServer so other tests do not see them.
        System.setProperty(LorratecJWTConfig.PROP_SECRET, SECRET);
        System.setProperty(LorratecJWTConfig.PROP_EXTERNAL_SECRET, EXTERNAL_SECRET);
        int port;
        // Binding to port 0 lets the OS choose a free port; the socket is closed again so the
        // server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new UndertowJaxrsServer().setHostname("127.0.0.1").setPort(port).start();
        server.deploy(new TestApplication());
        url = "http://127.0.0.1:" + port;
    }

    @AfterAll
    static void stopServer() {
        server.stop();
        System.clearProperty(LorratecJWTConfig.PROP_SECRET);
        System.clearProperty(LorratecJWTConfig.PROP_EXTERNAL_SECRET);
    }

    /**
     * Sends a plain GET with the given Authorization header, which may be null for no header. It
     * returns only the status code, and the client is closed in finally even if the request
     * throws.
     */
    private static int status(String path, String authorization) {
        Client client = ClientBuilder.newClient();
        try (Response response = client.target(url).path(path).request().header(HttpHeaders.AUTHORIZATION, authorization).get()) {
            return response.getStatus();
        } finally {
            client.close();
        }
    }

    /**
     * Builds an HS256 token with subject "test", the given issuer and the configured audience. The
     * expiry is now plus expiresInMillis, so a negative value gives a token that has already
     * expired.
     */
    private static String token(String secret, String issuer, long expiresInMillis) {
        return Jwts.builder().setSubject("test").setIssuer(issuer).setAudience(LorratecJWTConfig.getJwtAudience())
                .setExpiration(new Date(System.currentTimeMillis() + expiresInMillis))
                .signWith(SignatureAlgorithm.HS256, CryptoUtils.createAesKeyFromBytes(secret.getBytes())).compact();
    }

    @Test
    void clientTokenPassesAndMissingOrWrongTokensGet401() {
        SecuredClient client = new SecuredClient(url);
        assertEquals("internal", client.internal());
        // no admin resource here: an HTTP error still tells the service is reachable
        assertTrue(client.isAliveOrReachable());

        // Rejected cases, in order: no header, a malformed token, the external secret, a foreign
        // issuer, and a token that expired one minute ago (-60000 ms).
        assertEquals(401, status("/secured/internal", null));
        assertEquals(401, status("/secured/internal", "Bearer not.a.token"));
        assertEquals(401, status("/secured/internal", "Bearer " + token(EXTERNAL_SECRET, LorratecJWTConfig.getJwtIssuer(), 60000)));
        assertEquals(401, status("/secured/internal", "Bearer " + token(SECRET, "someone else", 60000)));
        assertEquals(401, status("/secured/internal", "Bearer " + token(SECRET, LorratecJWTConfig.getJwtIssuer(), -60000)));
    }

    @Test
    void externalResourceTakesTheExternalSecretOnly() {
        // The external filter accepts an issuer of "partner", so it is expected to check the
        // signature with the external secret and not the internal issuer.
        assertEquals(200, status("/secured/external", "Bearer " + token(EXTERNAL_SECRET, "partner", 60000)));
        // A token from the internal helper is signed with the internal secret, so the external
        // endpoint refuses it.
        assertEquals(401, status("/secured/external", "Bearer " + JWTTokenUtils.createHeaderJwtToken("me")));
        assertEquals(401, status("/secured/external", null));
    }

    @Test
    void closedPortIsNotReachable() throws Exception {
        int port;
        // The port is released before the probe, so nothing listens there and the probe has to
        // report false.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertFalse(new SecuredClient("http://127.0.0.1:" + port).isAliveOrReachable());
    }
}
