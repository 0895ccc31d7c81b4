/*
 * Declares a Spring-managed JAX-RS application whose resources are served under the /sample-app/
 * path.
 */
package com.sample.app.configuration;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

import org.springframework.stereotype.Component;

@Component
@ApplicationPath(value = "/sample-app/")
public class JaxrsApplication extends Application {
}
