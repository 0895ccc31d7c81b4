/*
 * Client-side filter that stamps each outgoing request with an Authorization header holding
 * "Bearer " plus a token that JWTTokenUtils creates for the configured user.
 */
package com.lorratec.rest.filter;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.auth.JWTTokenUtils;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

import org.slf4j.Logger;

/***
 Is a client request filter adding a JWT (JSON Web Token) bearer authorization header to outgoing requests
 */
public class JWTRequestFilter implements ClientRequestFilter {

    protected static final Logger LOGGER = LoggerFactory.getInstance().getLogger( LoggerCategory.TM_REST_API );
    private String user;
    private String issuer;
    private int expiry = 15; // default 15 min

    public JWTRequestFilter( String user, String issuer ) {
        this.user = user;
        this.issuer = issuer;
    }

    @Override
    public void filter( ClientRequestContext clientRequestContext ) throws IOException {
        // A token is created on every call rather than cached in a field.
        String token = JWTTokenUtils.createHeaderJwtToken( user );
        clientRequestContext.getHeaders().add( HttpHeaders.AUTHORIZATION, "Bearer " + token );
        // Debug output includes the full token, the issuer and the expiry held by this filter;
        // expiry stays at 15 minutes because no constructor sets it.
        if ( LOGGER.isDebugEnabled() ) {
            LOGGER.debug( "JWT Token: {}", token );
            LOGGER.debug( "JWT Issuer: {}", issuer );
            LOGGER.debug( "JWT Subject: {}", user );
            LOGGER.debug( "JWT Expiry duration (in minutes): {}", expiry );
        }
    }

}
