package com.lorratec.stubs.central;

import java.net.ServerSocket;

/**
 * Test helper: the stand-in central server over HTTP on a free loopback port.
 */
public final class CentralServerFixture {

    private final CentralServer server;

    private final CentralServer engine;

    private final int port;

    private final int enginePort;

    public CentralServerFixture() throws Exception {
        System.setProperty("tm.jwt.secret", "test-secret");
        try (ServerSocket socket = new ServerSocket(0); ServerSocket other = new ServerSocket(0)) {
            port = socket.getLocalPort();
            enginePort = other.getLocalPort();
        }
        server = CentralServer.start(null, port);
        engine = CentralServer.startEngine(null, enginePort);
    }

    /** @return the URL of a base path, e.g. "/config/api" */
    public String url(String basePath) {
        return "http://127.0.0.1:" + port + basePath;
    }

    /** @return the URL of the scheduler engine */
    public String engineUrl() {
        return "http://127.0.0.1:" + enginePort + "/api";
    }

    public <T> T resource(Class<T> type) {
        T resource = server.getResource(type);
        return resource != null ? resource : engine.getResource(type);
    }

    public void stop() {
        server.stop();
        engine.stop();
    }
}
