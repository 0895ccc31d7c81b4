package com.lorratec.rest.certs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.stubs.central.CentralServerFixture;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CertificatesManagerRestClientTest {

    private static CentralServerFixture server;

    @BeforeAll
    static void start() throws Exception {
        server = new CentralServerFixture();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void keystoreOpensWithTheDerivedPasswordAndHoldsTheAskedSansWhileAWrongChallengeIsRefused() throws Exception {
        String entityId = "site1:TMS:server1";
        CertificatesSanList sans = new CertificatesSanList("IP:127.0.0.1, HOST:server1.example");
        byte[] bytes = new CertificatesManagerRestClient("TM-Medical", server.url("/config/api")).getCert(entityId, sans);

        KeyStore keystore = KeyStore.getInstance("JKS");
        keystore.load(new ByteArrayInputStream(bytes), CryptoUtils.sha1(entityId + "KEYSTORE_SALT_PLACEHOLDER").toCharArray());
        String alias = keystore.aliases().nextElement();
        assertTrue(keystore.isKeyEntry(alias));
        X509Certificate certificate = (X509Certificate) keystore.getCertificate(alias);
        Set<String> names = certificate.getSubjectAlternativeNames().stream().map(n -> (String) n.get(1))
                .collect(Collectors.toSet());
        assertEquals(Set.of("127.0.0.1", "server1.example"), names);

        Response refused = ClientBuilder.newClient().target(server.url("/config/api")).path("cert").path(entityId)
                .queryParam("challenge", CryptoUtils.sha1WithSalt("site1:TMS:other", "CERT_CHALLENGE_SALT_PLACEHOLDER"))
                .request().get();
        assertEquals(403, refused.getStatus());
    }
}
