/*
 * Builds and runs the Undertow-based JAX-RS server behind the TMS REST API. The constructor does
 * the network setup. SSL stays on unless the tm.ssl.enabled property turns it off; with SSL the
 * constructor makes sure the entity keystore file exists and points the JVM-wide keystore
 * properties at it. It then builds and starts Undertow with an access log around the root handler.
 * start() deploys TmsHttpApplication and records the port; stop() shuts the listener down.
 */
package com.lorratec.tms.http;

import com.lorratec.core.EntityIdentity;
import com.lorratec.core.crypto.CryptoException;
import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.core.net.NetUtils;
import com.lorratec.exception.ConnectionException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.certs.CertificatesManagerRestClient;
import com.lorratec.rest.certs.CertificatesSanList;
import com.lorratec.tms.http.rest.TmsHttpApplication;

import io.undertow.Undertow;
import io.undertow.server.HttpHandler;
import io.undertow.server.handlers.accesslog.AccessLogHandler;
import io.undertow.server.handlers.accesslog.AccessLogReceiver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.jboss.resteasy.plugins.server.undertow.UndertowJaxrsServer;
import org.slf4j.Logger;

import lorratec.generic.thisLorratecApplication;
import lorratec.util.LorratecProperties;

public class TmsHttpServer {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    // All interfaces unless the setting "tm.http.host" names one (e.g. 127.0.0.1 for loopback only)
    private static final String HTTP_LISTENER_HOST = System.getProperty("tm.http.host", "0.0.0.0");

    public static final int DEFAULT_PORT = 2310;

    // The port of the last server started in this process, whoever started it (host extension or MainTest)
    private static volatile int startedPort = DEFAULT_PORT;

    private UndertowJaxrsServer server;
    private int port;
    private boolean isSSL;
    private boolean accessLogEnabled = true;
    private HttpHandler rootHandler;
    private static final String logFormat = "%h %l %u %t %r %s %b %D %I";

    /**
     * Set only in the SSL branch of the constructor; the keystore path and password helpers depend
     * on it.
     */
    private EntityIdentity entityId;
    /**
     * Field initializers run before the constructor body, so checkSSL can already use this value.
     */
    private String certManagerUrl = thisLorratecApplication.getProperties("central.config.url");


    public TmsHttpServer(int port) throws Exception {
    	// Example: tm.ssl.enabled=yes gives a plain HTTP listener, since Boolean.valueOf accepts
    	// only true, in any case.
    	this(port, Boolean.valueOf(System.getProperty("tm.ssl.enabled", "true")));
    }
    
    public TmsHttpServer(int port, boolean useSSL) throws Exception {
        // Force the HTTPServer to use our preferred logger implementation
        System.setProperty("org.jboss.logging.provider", "slf4j");
        setPort(port);
        isSSL = useSSL;

        Undertow.Builder serverBuilder;

        if (isSSL) {
        	entityId = new EntityIdentity(
                    thisLorratecApplication.getLorratecSiteName(),
                    thisLorratecApplication.getEntityType(),
                    thisLorratecApplication.getLorratecEntityName()
            );
            checkSSL();
            // These are JVM-wide settings that SSLContext.getDefault() reads when it first builds
            // the default context, so they take effect only if nothing in the JVM created that
            // context earlier.
            System.setProperty("javax.net.ssl.keyStore", getEntityKeystoreFile());
            System.setProperty("javax.net.ssl.keyStorePassword", getEntityKeystoreCesame());
        	System.setProperty("jdk.tls.client.protocols", "TLSv1.2");
            if(LOGGER.isDebugEnabled()) LOGGER.debug("SSL Keystore: {}, Keystore Cesame: {}, Protocols: {}",
            		System.getProperty("javax.net.ssl.keyStore"),
            		"***",
            		System.getProperty("jdk.tls.client.protocols"));
            serverBuilder = Undertow.builder()
                    .addHttpsListener(getPort(), HTTP_LISTENER_HOST, SSLContext.getDefault());
        } else {
            LOGGER.info("Entity REST API is not configured for SSL communications");
            serverBuilder = Undertow.builder()
                    .addHttpListener(getPort(), HTTP_LISTENER_HOST);
        }

        // UndertowJaxrsServer.start(builder) sets its own root PathHandler (where the application
        // is deployed) on the builder, so the access log must wrap that root, inside start.
        server = new UndertowJaxrsServer() {
            @Override
            public UndertowJaxrsServer start(Undertow.Builder builder) {
                rootHandler = root;
                if (accessLogEnabled) {
                    // Every request goes through AccessLogHandler before the deployed application
                    rootHandler = new AccessLogHandler(root, new Slf4JLoggingAccessReceiver(), logFormat, AccessLogHandler.class.getClassLoader());
                }
                // Here server resolves to the Undertow field inherited by the anonymous subclass,
                // which shadows the outer TmsHttpServer field of the same name.
                server = builder.setHandler(rootHandler).build();
                server.start();
                return this;
            }
        };
        // Builds and starts Undertow through the override above, so the port is bound before
        // start() is ever called, and any failure to listen is thrown from this constructor.
        server.start(serverBuilder);
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    /**
     * Deploys onto the Undertow instance the constructor already started, and records the port in
     * startedPort only after deploy succeeds.
     */
    public void start() throws Exception {
        if (server != null) {
        	LOGGER.info("Starting HTTP{} server on port {}", isSSL?"S":"", port);
            server.deploy(getApplication());
            startedPort = port;
        }
    }

    public static int getStartedPort() {
        return startedPort;
    }

    /**
     * Public and non-final, so a subclass can deploy a different application class.
     */
    public Class getApplication() {
        return TmsHttpApplication.class;
    }

    /**
     * Package-private; TmsHttpExtension.finish calls it.
     */
    void stop() throws Exception {
        if (server != null) {
        	LOGGER.info("Stopping TMS HTTP{} server", isSSL?"S":"");
            server.stop();
        }
    }

    /**
     * Fetches a keystore only when the file is missing, and an existing file is used as is. The
     * request names the entity by its identity string and lists this host's names and addresses.
     * IO and connection failures are logged and rethrown, which ends the constructor.
     */
    private void checkSSL() throws Exception {
        final File keystore = new File(getEntityKeystoreFile());
        try {
            if (!keystore.exists()) {
                LOGGER.warn("Entity SSL keystore not present, asking one to Certificates manager at {}", certManagerUrl);
                CertificatesManagerRestClient client = new CertificatesManagerRestClient("TM-Medical", certManagerUrl);
                byte[] ks = client.getCert(entityId.toString(), generateSanList());
                Files.write(keystore.toPath(), ks);
                LOGGER.info("SSL keystore received and installed in  {}", keystore.getAbsolutePath());
            }
        } catch (IOException ioe) {
            LOGGER.error("Failed to save SSL Keystore file " + keystore.getAbsolutePath());
            throw ioe;
        } catch (ConnectionException smce) {
            LOGGER.error("Failed to get SSL certificate from " + certManagerUrl);
            throw smce;
        }
    }

    /**
     * The subject alternative names cover every address NetUtils reports, plus both the short
     * local host name and the fully qualified one.
     */
    private CertificatesSanList generateSanList() throws IOException {
        CertificatesSanList san = new CertificatesSanList();
        List<String> ips = NetUtils.getAllIps();
        ips.forEach(ip -> {
            san.addIp(ip);
        });
        san.addHost(InetAddress.getLocalHost().getHostName());
        san.addHost(NetUtils.getFullyQualifiedHostname());
        return san;
    }

    /**
     * Example: localCfgPath cfg and entity name gate1 give cfg/gate1.ks where the separator is a
     * slash; a missing localCfgPath throws NoSuchPropertyException.
     */
    private String getEntityKeystoreFile() throws LorratecProperties.NoSuchPropertyException {
        return thisLorratecApplication.getMandatoryProperty("localCfgPath") + File.separator + entityId.getEntityName() + ".ks";
    }

    /**
     * SHA-1 of the entity identity string plus a fixed suffix, so the same identity always yields
     * the same keystore password.
     */
    private String getEntityKeystoreCesame() throws CryptoException {
        return CryptoUtils.sha1(entityId.toString() + "KEYSTORE_SALT_PLACEHOLDER");
    }

    /**
     * Sends each access log line to the tm.http.accesslog logger at info level, so it can be
     * configured apart from the API logger.
     */
    private static class Slf4JLoggingAccessReceiver implements AccessLogReceiver {
        private final Logger logger = org.slf4j.LoggerFactory.getLogger("tm.http.accesslog");
        @Override
        public void logMessage(String s) {
            logger.info(s);
        }
    }
}
