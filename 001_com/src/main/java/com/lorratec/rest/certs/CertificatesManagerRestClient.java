package com.lorratec.rest.certs;

import com.lorratec.core.crypto.CryptoException;
import com.lorratec.core.crypto.CryptoUtils;
import com.lorratec.exception.ConnectionException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import org.slf4j.Logger;

public class CertificatesManagerRestClient extends BasicRestClient<CertificatesManagerRestApi> {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SITE_MANAGER);

    public CertificatesManagerRestClient(String entityName, String url) {
        super(url, CertificatesManagerRestApi.class, LorratecJWTConfig.getJWTAuthParams(entityName));
    }


    /**
     * Generate a certificate for a specific entity, with the SAN List taken from the "tm.ssl.cert.san" system property
     *
     * @param entityId Entity unique ID
     * @return The certificate and related information, serialized as a byte array
     */
    public byte[] getCert(String entityId) throws ConnectionException {
        CertificatesSanList san = new CertificatesSanList(System.getProperty("tm.ssl.cert.san"));
        return getCert(entityId, san);
    }

    /**
     * Generate a certificate for a specific entity, using a salted challenge to validate the request
     *
     * @param entityId Entity unique ID
     * @param sanList  List of Subject Alternative Name
     * @return The certificate and related information, serialized as a byte array
     */
    public byte[] getCert(String entityId, CertificatesSanList sanList) throws ConnectionException {
        try {
            String challenge = CryptoUtils.sha1WithSalt(entityId, "CERT_CHALLENGE_SALT_PLACEHOLDER");
            return getRestApi().getCert(entityId, challenge, sanList.getSanListAsString(), System
                    .getProperty("tm.ssl.cert.version"));
        } catch (CryptoException e) {
            LOGGER.error("Failed to generate challenge for certificate generation request", e);
            throw new ConnectionException("Failed to generate challenge", e);
        } catch (Exception e) {
            throw new ConnectionException("Unable to connect the central configuration [url=" + url + "]", e);
        }
    }

}
