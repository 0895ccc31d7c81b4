/*
 * Builds a JAX-RS Client whose TLS layer trusts exactly the two PEM certificates read from the
 * classpath under /certs, rather than the JVM's default trust store. Each call parses both files
 * with an X.509 CertificateFactory and stores them in a fresh in-memory KeyStore. It then derives
 * trust managers from that store and wraps them in a TLS SSLContext, which it hands to
 * ClientBuilder. Any failure along the way, including a missing resource, surfaces as
 * CouldNotCreateClientException.
 */
package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.CouldNotCreateClientException;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

public class JaxClientFactory {

    /*
        Loads the two certificates bundled in the certs resource folder (api and sandbox)
        into a trust store and builds a client that trusts them.
     */
    public static Client createClientWithPemCertificate() {
        try {
            // Load the PEM file for api-cert
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            X509Certificate apiCert;
            // The leading slash makes the lookup start at the classpath root, and
            // try-with-resources closes the stream once the certificate is parsed.
            try (InputStream apiCertInputStream = UrnClient.class.
                getResourceAsStream("/certs/api-nbn-resolving-org-prod.pem")) {
                if (apiCertInputStream == null) {
                    throw new IllegalStateException("Certificate not found in resources");
                }
                apiCert = (X509Certificate) certificateFactory.generateCertificate(apiCertInputStream);
            }
            // An empty KeyStore must be initialised with load(null, null) before
            // setCertificateEntry, or the entry call throws KeyStoreException. Because this runs
            // after the first parse, a missing api file fails before the store exists.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("api-cert", apiCert);

            X509Certificate sandBoxCert;
            try (InputStream sandboxCertInputStream = UrnClient.class.
                getResourceAsStream("/certs/sandbox-nbn-resolving-org-prod.pem")) {
                if (sandboxCertInputStream == null) {
                    throw new IllegalStateException("Certificate not found in resources");
                }
                sandBoxCert = (X509Certificate) certificateFactory.generateCertificate(sandboxCertInputStream);
            }
            // The aliases must differ, because a repeated alias would replace the earlier
            // certificate and leave only one trusted.
            trustStore.setCertificateEntry("sandbox-cert", sandBoxCert);
            // Get the trust manager factory
            TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

            // Create an SSLContext that uses the TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean the client presents no certificate of its own, and a null
            // SecureRandom lets the provider use its default.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

            return ClientBuilder.newBuilder().sslContext(sslContext).build();
        } catch (Exception e) {
            // Catching Exception wraps checked and runtime failures alike, including the
            // IllegalStateException thrown when a resource is absent.
            throw new CouldNotCreateClientException(e);
        }
    }
}
