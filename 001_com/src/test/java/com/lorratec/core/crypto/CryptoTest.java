/*
 * Checks the hashing helpers against fixed digests, then takes an AES key through a keystore file.
 * KeystoreManager stores the key and CryptoUtils reads it back. The key then encrypts a string and
 * a file with CBC mode. Finally, a wrong key password and a deleted key are both shown to be
 * rejected. The keystore lives in the per-test temporary directory, so each run starts from an
 * empty file.
 */
package com.lorratec.core.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CryptoTest {

    @TempDir
    Path dir;

    @Test
    void hashesAndHmacGiveTheStandardValues() throws Exception {
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", CryptoUtils.sha1("abc"));
        // The salted hash equals the plain hash of the salt followed by the text, so salt xy with
        // text abc hashes as xyabc.
        assertEquals(CryptoUtils.sha1("xyabc"), CryptoUtils.sha1WithSalt("abc", "xy"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.md5("abc"));
        // computeHMacSha1 takes a Key object, so the raw key bytes are first wrapped by the AES
        // key factory method.
        Key hmacKey = CryptoUtils.createAesKeyFromBytes("key".getBytes(StandardCharsets.UTF_8));
        assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9",
                CryptoUtils.computeHMacSha1(hmacKey, "The quick brown fox jumps over the lazy dog"));
    }

    @Test
    void aesKeyKeptInKeystoreEncryptsAndDecrypts() throws Exception {
        File keystore = dir.resolve("keys.jceks").toFile();
        KeystoreManager manager = new KeystoreManager(keystore.getPath(), "storepass");
        KeyInfo info = new KeyInfo();
        info.setKeyName("data");
        info.setContent("000102030405060708090a0b0c0d0e0f");
        info.setKeySesame("keypass");
        manager.addKey(info);
        assertEquals("data", manager.listAllKeys().stream().map(KeyInfo::getKeyName).collect(Collectors.joining()));

        Key key = CryptoUtils.getKeyFromKeystore(keystore, "storepass", "data", "keypass");
        assertArrayEquals(manager.retrieveKey("data", "keypass").getEncoded(), key.getEncoded());
        // The 11 bytes of text pad up to a single 16-byte block, which is why the ciphertext is
        // exactly 16 bytes long.
        byte[] iv = new byte[16];
        byte[] encrypted = CryptoUtils.encryptAesCbc(iv, key, "secret text");
        assertEquals(16, encrypted.length);
        assertEquals("secret text", new String(CryptoUtils.decryptAesCbc(iv, key, encrypted)));

        File plain = dir.resolve("plain.txt").toFile();
        Files.write(plain.toPath(), "file content".getBytes());
        File crypted = CryptoUtils.encryptFileAesCbc(iv, key, plain, dir.resolve("plain.enc").toFile());
        File decrypted = CryptoUtils.decryptFileAesCbc(iv, key, crypted, dir.resolve("plain.dec").toFile());
        assertEquals("file content", new String(Files.readAllBytes(decrypted.toPath())));

        // A wrong key password and a deleted alias both surface as CryptoException. Re-adding the
        // same content marked as RSA is refused by the manager with KeystoreManagerException.
        assertThrows(CryptoException.class, () -> CryptoUtils.getKeyFromKeystore(keystore, "storepass", "data", "wrong"));
        manager.deleteKey("data");
        assertThrows(CryptoException.class, () -> CryptoUtils.getKeyFromKeystore(keystore, "storepass", "data", "keypass"));
        info.setKeyType(KeyInfo.KeyType.RSA);
        assertThrows(KeystoreManagerException.class, () -> manager.addKey(info));
    }
}
