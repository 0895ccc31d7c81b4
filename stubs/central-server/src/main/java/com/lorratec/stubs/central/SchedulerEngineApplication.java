// Stand-in for a scheduler engine host: the resources it serves.
package com.lorratec.stubs.central;

import com.lorratec.json.JacksonConfig;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

public class SchedulerEngineApplication extends Application {

    private final Set<Object> singletons = new HashSet<>();

    public SchedulerEngineApplication() {
        singletons.add(new JacksonConfig());
        singletons.add(new AdminResource());
        singletons.add(new SchedulerEngineResource());
    }

    @Override
    public Set<Object> getSingletons() {
        return singletons;
    }
}
