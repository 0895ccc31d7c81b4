package com.lorratec.rest.auth;

import com.lorratec.core.crypto.CryptoUtils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Makes and logs the HS256 tokens that services send each other.
 */
public final class JWTTokenUtils {

    /** Validity of a token, in minutes. */
    private static final int EXPIRY_MINUTES = 15;

    private JWTTokenUtils() {
        // Complete static class
    }

    /**
     * @param user the subject of the token
     * @return a token signed with the JWT secret, with the configured issuer and audience, valid
     *         for 15 minutes
     */
    public static String createHeaderJwtToken(String user) {
        long now = System.currentTimeMillis();
        return Jwts.builder()
                .setSubject(user)
                .setIssuer(LorratecJWTConfig.getJwtIssuer())
                .setAudience(LorratecJWTConfig.getJwtAudience())
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + TimeUnit.MINUTES.toMillis(EXPIRY_MINUTES)))
                .signWith(SignatureAlgorithm.HS256, CryptoUtils.createAesKeyFromBytes(LorratecJWTConfig.getJwtSecret().getBytes()))
                .compact();
    }

    public static void logDebugToken(Logger logger, String token, Jws<Claims> claims) {
        if (logger.isDebugEnabled()) {
            logger.debug("JWT Token: {}", token);
            logger.debug("JWT Issuer: {}", claims.getBody().getIssuer());
            logger.debug("JWT Subject: {}", claims.getBody().getSubject());
            logger.debug("JWT Audience: {}", claims.getBody().getAudience());
            logger.debug("JWT Expiration: {}", claims.getBody().getExpiration());
        }
    }
}
