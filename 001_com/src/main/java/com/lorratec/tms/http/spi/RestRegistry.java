package com.lorratec.tms.http.spi;

import java.util.Collections;
import java.util.Set;

/**
 * A set of REST resources found by RestRegistryService through ServiceLoader
 * (META-INF/services/com.lorratec.tms.http.spi.RestRegistry).
 */
public interface RestRegistry {

    /**
     * @return the resource and provider instances to deploy
     */
    Set<Object> getSingletons();

    /**
     * @return the resource and provider classes to deploy, none by default
     */
    default Set<Class<?>> getClasses() {
        return Collections.emptySet();
    }
}
