package com.lorratec.rest.filter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding // Meta annotation
@Target( { ElementType.TYPE, ElementType.METHOD } )
@Retention( RetentionPolicy.RUNTIME )
/** @apiNote Annotation to be used to indicate that an external API requires a repository token provided by the header
 * parameter Authorization for requests authentication
 * Example: @Produces( { MediaType.APPLICATION_JSON } )
 * @JWTExternalAuthentication
 * public interface HelloWorldRsApi
 */

public @interface JWTExternalAuthentication {}
