// Stand-in for the central server: its administration API (ping, identity, versions).
package com.lorratec.stubs.central;

import com.lorratec.core.EntityIdentity;
import com.lorratec.rest.AdminRestService;

public class AdminResource implements AdminRestService {

    @Override
    public String ping() {
        return "pong";
    }

    @Override
    public EntityIdentity getEntityIdentity() {
        return new EntityIdentity("central.example", "ADMIN", "central");
    }

    @Override
    public String getEntityId() {
        return getEntityIdentity().toString();
    }

    @Override
    public String getEntityVersion() {
        // Fixed release numbers, the same on every call.
        return "1.0.0";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
