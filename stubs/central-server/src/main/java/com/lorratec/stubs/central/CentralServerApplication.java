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
        singletons.add(new AdminResource());
        singletons.add(new WatchdogResource());
    }

    @Override
    public Set<Object> getSingletons() {
        return singletons;
    }
}
