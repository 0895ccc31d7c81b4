package com.lorratec.core.crypto;

import com.lorratec.core.string.HexStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

/**
 * Class to manage Java keystores
 *
 */
public class KeystoreManager {

    /**
     * Used unless the three-argument constructor names another keystore type.
     */
    protected static final String DEFAULT_KS_FORMAT = "JCEKS";

    private String keyStoreLocation;
    private String keyStoreSesame;
    private String keyStoreFormat = DEFAULT_KS_FORMAT;

    /**
     * Constructor
     *
     * @param keystore the keystore to create or manage
     * @param sesame the Keystore access password
     */
    public KeystoreManager(String keystore, String sesame) {
        keyStoreLocation = keystore;
        keyStoreSesame = sesame;
    }

    /**
     * Constructor
     *
     * @param keystore the keystore to create or manage
     * @param format the keystore format
     * @param sesame the Keystore access password
     */
    public KeystoreManager(String keystore, String format, String sesame) {
        keyStoreLocation = keystore;
        keyStoreSesame = sesame;
        keyStoreFormat = format;
    }

    /**
     * Delete a key from the keystore
     *
     * @param keyName the key
     * @throws KeystoreManagerException if a problem has occurred
     */
    public synchronized void deleteKey(String keyName) throws KeystoreManagerException {
        // Every change loads the whole keystore from file, edits it in memory and writes the whole
        // store back.
        try {
            KeyStore ks = getKeystoreInstance();
            ks.deleteEntry(keyName);
            updateKeystore(ks);
        } catch (KeyStoreException e) {
            throw new KeystoreManagerException("Unable to delete key " + keyName, e);
        }

    }

    /**
     * Add a secret key to the keystore
     *
     * @param key the key
     * @throws KeystoreManagerException if a problem has occurred
     */
    public synchronized void addKey(KeyInfo key) throws KeystoreManagerException {
        // The name is checked before the content, so a key missing both is reported as having no
        // name.
        if (key.getKeyName() == null || (key.getKeyName() != null && key.getKeyName().isEmpty())) {
            throw new KeystoreManagerException("The key name is not defined");
        }

        if (key.getContent() == null || (key.getContent() != null && key.getContent().isEmpty())) {
            throw new KeystoreManagerException("The key " + key.getKeyName() + " has no content");
        }

        if (key.getKeyType() == KeyInfo.KeyType.AES) {
            String keyAlgo = "AES";
            // The content is hex text decoded to raw key bytes, e.g. 32 hex digits give a 16-byte
            // AES-128 key.
            SecretKeySpec keySpec = new SecretKeySpec(HexStringUtils.hexStringToByteArray(key.getContent()), keyAlgo);
            try {

                KeyStore ks = getKeystoreInstance();
                // The entry is protected by its own password, separate from the keystore password.
                ks.setEntry(key.getKeyName(), new KeyStore.SecretKeyEntry(keySpec), new KeyStore.PasswordProtection(key.getKeySesame().toCharArray()));
                updateKeystore(ks);

            } catch (KeyStoreException e) {
                throw new KeystoreManagerException("Unable to create key " + key.getKeyName(), e);
            }
        } else {
            // Any type other than AES is rejected without opening or changing the keystore.
            throw new KeystoreManagerException(key.getKeyType() + " is an unsupported key type");
        }
    }

    /**
     *
     * Add a keypair to the keystore
     *
     * @param keyName the name of the key
     * @param keypair the keypair
     * @param cesame the keypair password
     * @param certChain the certificate chain
     * @throws KeystoreManagerException if a problem has occured
     */
    public synchronized void addKey(String keyName, KeyPair keypair, String cesame, X509Certificate[] certChain) throws KeystoreManagerException {
        try {

            KeyStore ks = getKeystoreInstance();
            // A private key entry needs its certificate chain; the public key is only kept through
            // the chain's certificates.
            ks.setKeyEntry(keyName, keypair.getPrivate(), cesame.toCharArray(), certChain);
            updateKeystore(ks);
        } catch (KeyStoreException e) {
            throw new KeystoreManagerException("Unable to add key " + keyName, e);
        }
    }

    /**
     * Retrieve a key from the keystore
     *
     * @param keyName the name of the key
     * @param keySesame the key password
     * @return the key
     * @throws KeystoreManagerException if a problem has occurred
     */
    public Key retrieveKey(String keyName, String keySesame) throws KeystoreManagerException {

        try {
            // A null result (alias absent or not a key entry) is turned into an exception.
            Key key = getKeystoreInstance().getKey(keyName, keySesame.toCharArray());
            if (null == key) {
                throw new KeystoreManagerException("Key " + keyName + " not found");
            }

            return key;
        } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException e) {
            throw new KeystoreManagerException("Unable to retrieve key " + keyName, e);
        }

    }

    /**
     * Returns a certificate
     *
     * @param certName the name of the certificate
     * @return the certificate
     * @throws KeystoreManagerException if a problem has occurred
     */
    public Certificate retrieveCertificate(String certName) throws KeystoreManagerException {
        try {
            // Returns a trusted certificate entry, or for a key entry the first certificate of its
            // chain.
            Certificate certificate = getKeystoreInstance().getCertificate(certName);
            if (certificate == null) {
                throw new KeystoreManagerException("Certificate " + certName + " not found");
            }
            return certificate;
        } catch (KeyStoreException e) {
            throw new KeystoreManagerException("Unable to retrieve Certificate " + certName, e);
        }
    }

    /**
     * Add a certificate to the keystore
     *
     * @param alias the certificate alias
     * @param cert the certificate
     * @throws KeystoreManagerException if a problem has occurred
     */
    public synchronized void addCert(String alias, X509Certificate cert) throws KeystoreManagerException {
        try {
            KeyStore ks = getKeystoreInstance();
            // Fails if the alias already names a key entry rather than a certificate.
            ks.setCertificateEntry(alias, cert);
            updateKeystore(ks);
        } catch (KeyStoreException e) {
            throw new KeystoreManagerException("Unable to add Certificate " + alias, e);
        }
    }

    /**
     * Returns all the keys present in the keystore
     *
     * @return a list of keys
     * @throws KeystoreManagerException if a problem has occurred
     */
    public List<KeyInfo> listAllKeys() throws KeystoreManagerException {
        List<KeyInfo> keys = new ArrayList<>();
        try {
            Enumeration<String> keyNames = getKeystoreInstance().aliases();
            while (keyNames.hasMoreElements()) {
                String name = keyNames.nextElement();
                // Only key entries, secret or private, are listed; certificate-only entries are
                // skipped. Each KeyInfo carries just the name.
                if (getKeystoreInstance().isKeyEntry(name)) {
                    KeyInfo info = new KeyInfo();
                    info.setKeyName(name);
                    keys.add(info);
                }

            }
        } catch (KeyStoreException e) {
            throw new KeystoreManagerException("Cannot retriieve keys list from keystore " + keyStoreLocation, e);
        }

        return keys;
    }

    /**
     * @return the keyStoreLocation
     */
    public String getKeyStoreLocation() {
        return keyStoreLocation;
    }

    /**
     * @param keyStoreLocation the keyStoreLocation to set
     */
    public void setKeyStoreLocation(String keyStoreLocation) {
        this.keyStoreLocation = keyStoreLocation;
    }

    /**
     * @param keyStoreSesame the keyStoreSesame to set
     */
    public void setKeyStoreSesame(String keyStoreSesame) {
        this.keyStoreSesame = keyStoreSesame;
    }

    /**
     * @return the keyStoreFormat
     */
    public String getKeyStoreFormat() {
        return keyStoreFormat;
    }

    /**
     * Open the keystore (create it if necessary)
     *
     * @return a KeyStore object
     * @throws KeystoreManagerException if a problem has occurred
     */
    protected synchronized KeyStore getKeystoreInstance() throws KeystoreManagerException {

        // Both values are checked before any file is touched.
        if (keyStoreLocation == null) {
            throw new KeystoreManagerException("Keystore file not specified");
        }

        if (keyStoreSesame == null) {
            throw new KeystoreManagerException("Keystore password not specified for keystore " + keyStoreLocation);
        }

        KeyStore keyStore;
        File keyStoreFile = new File(keyStoreLocation);

        try {
            keyStore = KeyStore.getInstance(getKeyStoreFormat());
            // A missing file is created as an empty store even on read-only calls such as
            // retrieveKey, so the first use of a new path always writes a file.
            if (!(keyStoreFile.exists())) {

                try (FileOutputStream keyStoreFileOutputStream = new FileOutputStream(keyStoreFile)) {
                    // Loading with null initialises an empty keystore; store would fail on an
                    // uninitialised one.
                    keyStore.load(null, null);
                    keyStore.store(keyStoreFileOutputStream, keyStoreSesame.toCharArray());
                }

            }
        } catch (IOException | GeneralSecurityException e) {
            throw new KeystoreManagerException(" The keystore " + keyStoreFile.getAbsolutePath() + " could not be created.", e);
        }
        try {
            try (FileInputStream inputStream = new FileInputStream(keyStoreFile)) {
                // Loading with the store password also verifies it; a wrong password is reported
                // as a load failure.
                keyStore.load(inputStream, keyStoreSesame.toCharArray());
            }
            return keyStore;
        } catch (Exception e) {
            throw new KeystoreManagerException("Cannot load keystore " + keyStoreLocation, e);
        }

    }

    private synchronized void updateKeystore(KeyStore ks) throws KeystoreManagerException {
        try {
            // The file is overwritten in full with the in-memory store.
            try (OutputStream os = new FileOutputStream(new File(keyStoreLocation))) {
                ks.store(os, keyStoreSesame.toCharArray());
            }
        } catch (Exception e) {
            throw new KeystoreManagerException("Cannot save keystore " + keyStoreLocation, e);
        }

    }

}
