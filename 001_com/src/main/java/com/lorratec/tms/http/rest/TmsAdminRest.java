/*
 * Answers the generic AdminRestService calls for this TMS instance: a fixed liveness reply, an
 * identity built from the running application's name, and version strings.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.core.EntityIdentity;
import com.lorratec.core.Version;
import com.lorratec.rest.AdminRestService;

import lorratec.generic.thisLorratecApplication;
import lorratec.profile.entityProfile;
import lorratec.upgrade.Upgrade;

public class TmsAdminRest implements AdminRestService {

    @Override
    public String ping() {
        return "pong";
    }

    /**
     * Domain and entity name are both derived from the same application name; the middle field is
     * always the fixed type "TMS".
     */
    @Override
    public EntityIdentity getEntityIdentity() {
        return new EntityIdentity(entityProfile.getDomainFromTmAddress(thisLorratecApplication.getLorratecName()),
        "TMS",
        entityProfile.getEntityNameFromTmAddress(thisLorratecApplication.getLorratecName()));
    }

    @Override
    public String getEntityId() {
        return getEntityIdentity().toString();
    }

    /**
     * Splits the application's version number with Upgrade into release, version and subversion,
     * then rebuilds it as a Version to get its string form.
     */
    @Override
    public String getEntityVersion() {
        String clientV = thisLorratecApplication.getVersionNumber();
        return new Version(Upgrade.getRelease(clientV), Upgrade.getVersionAsInt(clientV), Upgrade.getSubversion(clientV)).toString();
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
