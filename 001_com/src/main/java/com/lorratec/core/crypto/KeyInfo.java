package com.lorratec.core.crypto;

/**
 * Describes a secret key stored in a keystore: its name, its content as hex text, the password
 * protecting the entry and its type.
 */
public class KeyInfo {

    /** Supported key types. */
    public enum KeyType {
        AES, RSA
    }

    private String keyName;
    private String content;
    private String keySesame;
    private KeyType keyType = KeyType.AES;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeySesame() {
        return keySesame;
    }

    public void setKeySesame(String keySesame) {
        this.keySesame = keySesame;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }
}
