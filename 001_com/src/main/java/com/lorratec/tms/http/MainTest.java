/*
 * Standalone launcher that sets the application name and starts a TmsHttpServer on a hard-coded
 * port, outside the extension lifecycle. The port falls back to DEFAULT_PORT if parsing fails. The
 * server's constructor already opens the listener, and start() then deploys the REST application.
 */
package com.lorratec.tms.http;

import com.lorratec.log.factory.LoggerFactory;

import org.slf4j.Logger;

import lorratec.generic.thisLorratecApplication;

public class MainTest {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();


    public static void main(String[] args) {
        final MainTest mt = new MainTest();
        mt.go();
    }

    private void go() {
        thisLorratecApplication.setLorratecName("TMP.ihe.net");
        int port = TmsHttpServer.DEFAULT_PORT;
        try {
            port =  Integer.parseInt("2312");
        } catch (Throwable t) {
            LOGGER.error("Impossible to read the HTTP port from the configuration of the extension " +
                    "(port=dddd). Using default port " + port + " instead: " + t);
        }

        try {
            final TmsHttpServer httpServer = new TmsHttpServer(port);
            httpServer.start();
        } catch (Exception e) {
            // A constructor or deploy failure is logged, and the method returns without the
            // success message.
            LOGGER.error("HTTP Server failed to start: " + e);
            return;
        }
        LOGGER.info("HTTP Server started");
    }

}
