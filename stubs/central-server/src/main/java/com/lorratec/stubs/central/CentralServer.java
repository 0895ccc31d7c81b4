// Stand-in for the central server (configuration, site manager, certificates manager, scheduler,
// scheduler engine and watchdog services), which can't be had here: one in-memory RESTEasy
// application served on loopback under each base path the clients use.
package com.lorratec.stubs.central;

import io.undertow.Undertow;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Application;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;

/**
 * Usage: {@code CentralServer [--http] [--keystore file] [--hosts file] [--engine port] port...}. The central
 * services are served on each port; the scheduler engine, a host of its own in the field (its root
 * path overlaps the scheduler's), on the --engine port. Without --http every port speaks HTTPS with
 * a self-signed certificate made at start in the keystore file (password "changeit"; it also holds
 * the certificate as a trusted entry, so clients can use it as their trust store). The --hosts file is
 * written at start for the clients' -Djdk.net.hosts.file: it points the examples' host names and this
 * machine's own name (which InetAddress.getLocalHost needs) at 127.0.0.1.
 */
public final class CentralServer {

    /** Base paths the clients' URLs end with; the whole application is served under each. */
    static final String[] BASE_PATHS = {"/api", "/config/api", "/site/api", "/watchdog/api"};

    /** Base paths of the scheduler engine. */
    static final String[] ENGINE_BASE_PATHS = {"/api"};

    static final String HOST = "127.0.0.1";

    static final String KEYSTORE_PASSWORD = "changeit";

    /** The examples' fixed host names, pointed at loopback by the --hosts file. */
    static final String HOST_NAMES = "localhost devhost18.example dev-server.example scheduler-host.example "
            + "engine-host.example";

    /** Host names the server certificate is valid for (the examples' hosts). */
    static final String SERVER_SAN = "dns:" + HOST_NAMES.replace(" ", ",dns:") + ",ip:127.0.0.1";

    private final UndertowJaxrsServer server = new UndertowJaxrsServer();

    private final Application application;

    private CentralServer(Application application) {
        this.application = application;
    }

    /**
     * Starts the central services on the given loopback ports; with a keystore file they speak HTTPS.
     */
    public static CentralServer start(File keystore, int... ports) throws Exception {
        return start(keystore, new CentralServerApplication(), BASE_PATHS, ports);
    }

    /**
     * Starts the scheduler engine on the given loopback port; with a keystore file it speaks HTTPS.
     */
    public static CentralServer startEngine(File keystore, int port) throws Exception {
        return start(keystore, new SchedulerEngineApplication(), ENGINE_BASE_PATHS, port);
    }

    private static CentralServer start(File keystore, Application application, String[] basePaths, int... ports)
            throws Exception {
        CentralServer central = new CentralServer(application);
        Undertow.Builder builder = Undertow.builder();
        SSLContext ssl = keystore == null ? null : sslContext(keystore);
        for (int port : ports) {
            if (ssl == null) {
                builder.addHttpListener(port, HOST);
            } else {
                builder.addHttpsListener(port, HOST, ssl);
            }
        }
        central.server.start(builder);
        for (String base : basePaths) {
            central.server.deploy(central.application, base);
        }
        return central;
    }

    /** @return the served instance of the given resource class */
    public <T> T getResource(Class<T> type) {
        return application.getSingletons().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    public void stop() {
        server.stop();
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        if (!keystore.exists()) {
            keystore.getAbsoluteFile().getParentFile().mkdirs();
            Keytool.selfSigned(keystore, "PKCS12", KEYSTORE_PASSWORD, "server", "CN=central-server.stub", SERVER_SAN);
            Keytool.trustOwnCertificate(keystore, KEYSTORE_PASSWORD, "server");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        boolean http = false;
        File keystoreFile = new File("central-server.p12");
        List<Integer> ports = new ArrayList<>();
        Integer enginePort = null;
        for (int i = 0; i < args.length; i++) {
            if ("--http".equals(args[i])) {
                http = true;
            } else if ("--keystore".equals(args[i])) {
                keystoreFile = new File(args[++i]);
            } else if ("--hosts".equals(args[i])) {
                Files.writeString(Path.of(args[++i]), "127.0.0.1 " + HOST_NAMES + " "
                        + InetAddress.getLocalHost().getHostName() + System.lineSeparator());
            } else if ("--engine".equals(args[i])) {
                enginePort = Integer.valueOf(args[++i]);
            } else {
                ports.add(Integer.parseInt(args[i]));
            }
        }
        if (ports.isEmpty()) {
            ports.add(10000);
        }
        File keystore = http ? null : keystoreFile;
        start(keystore, ports.stream().mapToInt(Integer::intValue).toArray());
        if (enginePort != null) {
            startEngine(keystore, enginePort);
        }
        System.out.println("Central server stand-in on " + HOST + " ports " + ports + ", scheduler engine port " + enginePort
                + (keystore == null ? " (http)" : " (https, keystore " + keystore.getAbsolutePath() + ")"));
        Thread.currentThread().join();
    }
}
