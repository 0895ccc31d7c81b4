package com.lorratec.epr.rest;

import com.lorratec.tms.http.TmsHttpExtension;
import com.lorratec.tms.http.TmsHttpServer;

/**
 * Workstation extension (extension.cfg, argument port) that serves the EPR REST API.
 */
public class EprHttpExtension extends TmsHttpExtension {

    @Override
    public TmsHttpServer instantiateServer(Integer port) throws Exception {
        return new TmsHttpServer(port) {
            @Override
            public Class getApplication() {
                return EprHttpApplication.class;
            }
        };
    }
}
