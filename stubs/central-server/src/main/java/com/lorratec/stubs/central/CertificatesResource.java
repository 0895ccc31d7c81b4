// Stand-in for the central server: the certificates manager, minting self-signed keystores with keytool.
package com.lorratec.stubs.central;

import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.rest.certs.CertificatesManagerRestApi;
import com.lorratec.rest.certs.CertificatesSanList;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.ForbiddenException;

/**
 * Checks the challenge (SHA1 of the salt and the entity id) and answers a JKS keystore holding a
 * key pair and a self-signed certificate for the entity with the asked SANs. The keystore opens
 * with the password the entity derives from its id.
 */
public class CertificatesResource implements CertificatesManagerRestApi {

    private static final String CHALLENGE_SALT = "CERT_CHALLENGE_SALT_PLACEHOLDER";

    private static final String KEYSTORE_SALT = "KEYSTORE_SALT_PLACEHOLDER";

    @Override
    public byte[] getCert(String entityId, String challenge, String san, String version) throws Exception {
        if (!CryptoUtils.sha1WithSalt(entityId, CHALLENGE_SALT).equalsIgnoreCase(challenge)) {
            throw new ForbiddenException("Invalid challenge for " + entityId);
        }
        List<String> keytoolSan = new ArrayList<>();
        for (String entry : new CertificatesSanList(san).getSanList()) {
            String[] parts = entry.split(":", 2);
            if (parts.length != 2 || parts[1].isEmpty()) {
                throw new BadRequestException("Invalid SAN " + entry);
            } else if (CertificatesSanList.IP.equalsIgnoreCase(parts[0])) {
                keytoolSan.add("ip:" + parts[1]);
            } else if (CertificatesSanList.HOST.equalsIgnoreCase(parts[0])) {
                keytoolSan.add("dns:" + parts[1]);
            } else {
                throw new BadRequestException("Invalid SAN " + entry);
            }
        }
        File dir = Files.createTempDirectory("cert").toFile();
        File keystore = new File(dir, "entity.jks");
        try {
            Keytool.selfSigned(keystore, "JKS", CryptoUtils.sha1(entityId + KEYSTORE_SALT), "entity",
                    "CN=" + entityId.replace(",", "\\,"), String.join(",", keytoolSan));
            return Files.readAllBytes(keystore.toPath());
        } finally {
            keystore.delete();
            dir.delete();
        }
    }
}
