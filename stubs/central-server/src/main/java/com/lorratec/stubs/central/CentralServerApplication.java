// Stand-in for the central server: the list of the in-memory services it serves.
package com.lorratec.stubs.central;

import com.lorratec.json.JacksonConfig;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * Every resource of the stand-in, one instance each (their state is shared by all base paths).
 */
public class CentralServerApplication extends Application {

    private final Set<Object> singletons = new HashSet<>();

    public CentralServerApplication() {
        singletons.add(new JacksonConfig());
        singletons.add(new LocalDateTimeParamConverter());
        singletons.add(new JsonByDefaultFilter());
        singletons.add(new AdminResource());
        singletons.add(new WatchdogResource());
        PropertyResource properties = new PropertyResource();
        singletons.add(properties);
        singletons.add(new DictionaryResource(properties));
        EntityResource entities = new EntityResource();
        singletons.add(entities);
        singletons.add(new EntityGroupResource(entities));
        singletons.add(new DicomEntityResource());
        singletons.add(new EntityVersioningResource());
        singletons.add(new DicomAssociationsResource());
        singletons.add(new CertificatesResource());
        singletons.add(new SchedulerResource());
    }

    @Override
    public Set<Object> getSingletons() {
        return singletons;
    }
}
