/*
 * Guards JAX-RS resources marked with the JWTAuthentication name binding and runs at
 * authentication priority before they are invoked. Unless LorratecJWTConfig turns authentication
 * off, it requires a Bearer token in the Authorization header. It verifies the token's signature
 * with a key built from the configured JWT secret, then checks issuer, audience and expiry against
 * the same configuration. A missing or badly formed header throws NotAuthorizedException, while
 * any failure while checking the token aborts the request with a bare 401.
 */
package com.lorratec.rest.filter;

import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.auth.JWTTokenUtils;
import com.lorratec.rest.auth.LorratecJWTConfig;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.security.Key;
import java.util.Date;

import javax.annotation.Priority;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;

@Provider
@JWTAuthentication
@Priority( Priorities.AUTHENTICATION )
public class JWTAuthenticationFilter implements ContainerRequestFilter {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger( LoggerCategory.TM_REST_API );

    @Context
    private HttpServletRequest servletRequest;

    @Override
    public void filter( ContainerRequestContext requestContext ) throws IOException {
        if ( !LorratecJWTConfig.isAuthDisabled() ) {

            // Get the Authorization header from the request
            String authorizationHeader = requestContext.getHeaderString( HttpHeaders.AUTHORIZATION );

            if ( LOGGER.isDebugEnabled() ) LOGGER.debug( "authorizationHeader from {}", servletRequest.getRemoteAddr() );

            // Validate the Authorization header
            if ( authorizationHeader == null || !authorizationHeader.startsWith( "Bearer " ) ) {
                LOGGER.error( "Invalid authorizationHeader from {} : {}", servletRequest.getRemoteAddr(), authorizationHeader );
                throw new NotAuthorizedException( "Authorization header must be provided" );
            }

            // Extract the token from the Authorization header
            String token = authorizationHeader.substring( "Bearer".length() ).trim();
            // The token was cut after the six characters of "Bearer" and trimmed, so "Bearer abc"
            // yields "abc"; parsing throws if the token is malformed or its signature does not
            // match the key, and every such exception ends in the catch below.
            try {
                // Validate the token
                Key key = CryptoUtils.createAesKeyFromBytes( LorratecJWTConfig.getJwtSecret().getBytes() );
                Jws<Claims> claims = Jwts.parser().setSigningKey( key ).parseClaimsJws( token );

                // issuer, audience and expiration
                if ( !LorratecJWTConfig.getJwtIssuer().equalsIgnoreCase( claims.getBody().getIssuer() ) )
                    throw new Exception( "JWT Issuer not valid: " + claims.getBody().getIssuer() );
                // Issuer above and audience here are compared from the configured value,
                // case-insensitively, so a token without the claim fails the check instead of
                // throwing a NullPointerException.
                if ( !LorratecJWTConfig.getJwtAudience().equalsIgnoreCase( claims.getBody().getAudience() ) )
                    throw new Exception( "JWT Audience not valid: " + claims.getBody().getAudience() );
                // A token with no expiration claim passes this check.
                if ( claims.getBody().getExpiration() != null && claims.getBody().getExpiration().before( new Date() ) )
                    throw new Exception( "JWT expired: " + claims.getBody().getExpiration() );

                JWTTokenUtils.logDebugToken( LOGGER, token, claims );
            } catch ( Exception e ) {
                LOGGER.error( "Invalid JWT token from {}. {} ", servletRequest.getRemoteAddr(), e.getMessage() );
                // Aborting instead of throwing stops the chain with an empty 401 response.
                requestContext.abortWith( Response.status( Response.Status.UNAUTHORIZED ).build() );
            }
        } else {
            // With authentication disabled, every request passes unchecked and this message is
            // logged at error level on each call.
            LOGGER.error( "######## API AUTHENTICATION DISABLED - NOT FOR PRODUCTION ########" );
        }
    }
}
