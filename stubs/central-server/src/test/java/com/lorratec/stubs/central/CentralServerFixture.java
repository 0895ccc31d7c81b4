package com.lorratec.stubs.central;

import java.net.ServerSocket;

/**
 * Test helper: the stand-in central server over HTTP on a free loopback port.
 */
public final class CentralServerFixture {

    private final CentralServer server;

    private final int port;

    public CentralServerFixture() throws Exception {
        System.setProperty("tm.jwt.secret", "test-secret");
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = CentralServer.start(null, port);
    }

    /** @return the URL of a base path, e.g. "/config/api" */
    public String url(String basePath) {
        return "http://127.0.0.1:" + port + basePath;
    }

    public <T> T resource(Class<T> type) {
        return server.getApplication().getResource(type);
    }

    public void stop() {
        server.stop();
    }
}
