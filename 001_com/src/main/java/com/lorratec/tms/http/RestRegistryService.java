/*
 * Collects JAX-RS classes and singleton instances from RestRegistry providers found through
 * ServiceLoader. One lazily created instance holds a single loader, so provider instances created
 * on the first pass are reused by later iterations. Both getters keep only providers that are
 * instances of the requested registry type and merge their non-empty sets. A
 * ServiceConfigurationError during iteration throws away everything gathered so far. getClasses
 * then always adds the JWT filters and RefusingConnectionFilter, while getSingletons adds nothing.
 */
package com.lorratec.tms.http;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.filter.JWTAuthenticationFilter;
import com.lorratec.rest.filter.JWTExternalAuthenticationFilter;
import com.lorratec.tms.http.spi.RestRegistry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

import org.slf4j.Logger;

public class RestRegistryService {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Created on the first getInstance call; synchronized keeps two concurrent first calls from
     * creating two instances.
     */
    private static RestRegistryService service;
    private ServiceLoader<RestRegistry> loader;

    private RestRegistryService() {
        loader = ServiceLoader.load(RestRegistry.class);
    }

    public static synchronized RestRegistryService getInstance() {
        if (service == null) {
            service = new RestRegistryService();
        }
        return service;
    }

    public Set<Class<?>> getClasses(Class<? extends RestRegistry> registryClass) {
        Set<Class<?>> classes = new HashSet<>();
        try {
            Iterator<RestRegistry> restRegistryIterator = loader.iterator();
            while (restRegistryIterator.hasNext()) {
                RestRegistry restRegistry = restRegistryIterator.next();
                // Example: asking for a subtype of RestRegistry skips providers that implement
                // only the base interface and logs them as not loaded.
                if (registryClass.isInstance(restRegistry)) {
                    LOGGER.info("{} loaded", restRegistry.getClass().getSimpleName());
                    Set<Class<?>> curRegClasses = restRegistry.getClasses();
                    if (!(curRegClasses == null || curRegClasses.isEmpty()))
                        classes.addAll(curRegClasses);
                } else {
                    LOGGER.info("{} not loaded (not instanceof {})", restRegistry.getClass().getSimpleName(), registryClass.getSimpleName());
                }
            }
        } catch (ServiceConfigurationError e) {
            // One broken provider empties the result, so no other registry's classes are returned
            // either.
            classes = new HashSet<>();
            LOGGER.error("Error while retrieving a REST registry", e);
        }
        // Added after the try block, so these three filters are present even when no provider
        // loaded or an error occurred.
        classes.add(JWTAuthenticationFilter.class);
        classes.add(JWTExternalAuthenticationFilter.class);
        classes.add(RefusingConnectionFilter.class);
        return classes;
    }

    public Set<Object> getSingletons(Class<? extends RestRegistry> registryClass) {
        Set<Object> singletons = new HashSet<>();
        try {
            Iterator<RestRegistry> restRegistryIterator = loader.iterator();
            while (restRegistryIterator.hasNext()) {
                RestRegistry restRegistry = restRegistryIterator.next();
                if (registryClass.isInstance(restRegistry)) {
                    LOGGER.info("{} loaded",restRegistry.getClass().getSimpleName());
                    Set<Object> curRegSingletons = restRegistry.getSingletons();
                    if (!(curRegSingletons == null || curRegSingletons.isEmpty()))
                        singletons.addAll(curRegSingletons);
                } else {
                    LOGGER.info("{} not loaded (not instanceof {})", restRegistry.getClass().getSimpleName(), registryClass.getSimpleName());
                }
            }
        } catch (ServiceConfigurationError e) {
            // Unlike getClasses, no default entries follow, so an error yields an empty set.
            singletons = new HashSet<>();
            LOGGER.error("Error while retrieving a REST registry", e);
        }
        return singletons;
    }
}
