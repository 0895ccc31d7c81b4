package com.lorratec.epr.bridge;

import lorratec.entity.tmr.DMManager;

public final class ApplicationBridge {

    private ApplicationBridge() {
    }

    /**
     * @return true when a user is logged in the workstation (its browser holds a client session),
     *         false when the workstation runs with no user
     */
    public static boolean ping() {
        return DMManager.getBrowserDMManager().getMomo().getClientSession() != null;
    }
}
