/*
 * Obtains an OAuth client-credentials access token from the SSO server's OpenID Connect token
 * endpoint for one tenant. As a request filter, it adds the token as a Bearer header to every
 * request on a target it is registered with. The first token is fetched in the constructor, so
 * construction already makes a network call and fails on a non-2xx answer. The filter never
 * refreshes the token itself; callers must call refreshTokenIfNeeded before sending, as
 * PorterAPIClient does.
 */
package com.veltanix.porter.client.auth;

import com.veltanix.porter.config.SSO;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.Form;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.time.LocalDateTime;

public class TokenExtractor implements ClientRequestFilter {

    // this is the max time left until expiration until being extending the token
    private static final long REFRESH_MIN_THRESHOLD_SECONDS = 30;
    private final SSO config;
    private final String tenant;
    private String token;
    private LocalDateTime expires;

    public TokenExtractor(String tenant, SSO config) {
        this.config = config;
        this.tenant = tenant;
        fetchAccessToken();
    }

    public String getToken() {
         return this.token;
    }

    @Override
    public void filter(ClientRequestContext requestContext) {
        requestContext.getHeaders().putSingle(HttpHeaders.AUTHORIZATION, "Bearer " + getToken());
    }

    private void fetchAccessToken() {

        Form form = new Form();
        form.param("grant_type", "client_credentials");
        form.param("client_id", config.getClient());
        form.param("client_secret", config.getSecret());

        try (Client client = ClientBuilder.newClient();
                Response response = client.target(config.getUrl() + "/" + tenant + "/protocol/openid-connect/token")
                .request()
                .accept(MediaType.APPLICATION_JSON_TYPE)
                .post(Entity.form(form))) {
            if (response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
                // A response outside the 2xx range throws IllegalStateException; PorterAPIClient
                // turns this into a VeltanixException.
                throw new IllegalStateException("Failed to get accessToken!" + response.getStatus());
            }

            var oidctoken = response.readEntity(OIDCToken.class);
            this.token = oidctoken.getAccessToken();
            // The threshold makes the token count as stale early. For example, expires_in 300 sets
            // expires to now plus 270 seconds.
            this.expires = LocalDateTime.now().plusSeconds(oidctoken.getExpiresIn() - REFRESH_MIN_THRESHOLD_SECONDS);
        }
    }

    public void refreshTokenIfNeeded(boolean forceRefresh) {
        // A forced refresh always fetches a new token. PorterAPIClient forces one on every retry
        // after a failed status.
        if (forceRefresh || this.expires.isBefore(LocalDateTime.now())) {
            fetchAccessToken();
        }
    }
}
