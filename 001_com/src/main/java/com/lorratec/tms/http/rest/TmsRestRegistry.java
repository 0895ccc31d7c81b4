/*
 * Builds, once per instance, the set of REST resource and configuration objects that this server
 * publishes as ServerRestRegistry singletons.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.tms.http.spi.ServerRestRegistry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lorratec.generic.thisLorratecApplication;

public class TmsRestRegistry implements ServerRestRegistry {
    /**
     * Wrapped as unmodifiable once the constructor has filled it, so the stored set cannot change
     * afterwards.
     */
    private final Set<Object> singletons;

    /**
     * Each object is created once here and then shared by every request routed to it.
     */
    public TmsRestRegistry() {
        Set<Object> set = new HashSet<>();
        set.add(new LabelRest());
        set.add(new StatusRest());
        set.add(new PatientRest());
        set.add(new WorklistRest());
        set.add(new StudyRest());
        set.add(new SeriesRest());
        set.add(new ImageQueryRest());
        set.add(new ResourceRetrieveDocRest());
        set.add(new AuthRest());


        // Autorisation du service Annotation que si le TM n'est pas un client
        if(!thisLorratecApplication.isCurrentInstanceAClient()) {
            set.add(new AnnotationRest());
        }

        set.add(new UsersRest());
        set.add(new FindingsRest());
        set.add(new TmsAdminRest());
        set.add(new ExternalAccessCode());
        set.add(new JacksonServerConfig());
        singletons = Collections.unmodifiableSet(set);
    }

    @Override
    public Set<Object> getSingletons() {
        // Hands out a fresh HashSet copy on each call, so a caller can modify its result without
        // affecting the stored set or other callers.
        return new HashSet<>(singletons);
    }
}
