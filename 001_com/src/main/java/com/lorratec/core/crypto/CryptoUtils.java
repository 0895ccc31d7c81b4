package com.lorratec.core.crypto;

import com.lorratec.core.string.HexStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption/Decryption utilities
 *
 */
public class CryptoUtils {
    /**
     * JCEKS is used because, unlike JKS, it can hold secret key entries such as AES keys. This
     * format must match the one the keystore file was written in.
     */
    static final String KS_FORMAT = "JCEKS";
    /**
     * The string and file methods share this transformation, so output of one encrypt method
     * decrypts with either decrypt method given the same key and IV. PKCS5 padding always adds 1
     * to 16 bytes up to a multiple of 16: a 20-byte input gives 32 bytes, and a 16-byte input also
     * gives 32.
     */
    static final String AES_CBC_PKCS5_ALGORITHM = "AES/CBC/PKCS5Padding";
    static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    /**
     * Used by computeHMacSha1 so that the MAC of a given string does not depend on the JVM default
     * charset.
     */
    static final Charset ENCODING_CHARSET = Charset.forName("UTF-8");
    
    /**
     * Static utility class with no instances.
     */
    private CryptoUtils() {}
    
    /**
     * Recover a key from an existing Java keystore file
     * @param keyStoreFile the keystore file
     * @param keyStoreSesame keystore access password
     * @param keyId the key id
     * @param keySesame the key password
     * @return a Key object
     * @throws CryptoException 
     */
    public static Key getKeyFromKeystore(File  keyStoreFile,String keyStoreSesame, String keyId, String keySesame) throws CryptoException {

        // The keystore is read from disk on every call and nothing is cached. A null store or key
        // password fails with NullPointerException from toCharArray rather than a CryptoException.
        KeyStore kstore;
        try {
            kstore = KeyStore.getInstance(KS_FORMAT);
            try (FileInputStream fis = new FileInputStream(keyStoreFile)) {
                kstore.load(fis, keyStoreSesame.toCharArray());
            }
            Key key =  kstore.getKey(keyId, keySesame.toCharArray());
            // getKey returns null when the alias is absent or is not a key entry, so callers never
            // receive null.
            if (null==key) {
                throw new CryptoException("Could not find key '"+keyId+"' from keystore '"+keyStoreFile+"'", null);
            }
            return key;
        } catch (KeyStoreException ex) {
            throw new CryptoException("Cannot open keystore '"+keyStoreFile+"'", ex);
        } catch (NoSuchAlgorithmException | CertificateException ex) {
            throw new CryptoException("Cannot access keystore '"+keyStoreFile+"'", ex);
        } catch (FileNotFoundException ex) {
            throw new CryptoException("Keystore '"+keyStoreFile+"' not found", ex);
        } catch (IOException ex) {
            throw new CryptoException("Cannot open keystore '"+keyStoreFile+"'", ex);
        } catch (UnrecoverableKeyException ex) {
            throw new CryptoException("Cannot retrieve key '"+keyId+"' from keystore '"+keyStoreFile+"'", ex);
        }
       
    }
    
    /**
     * Compute a HMAC SHA1 from a key and an input
     * @param kEnc the HMAC key
     * @param input the String to authenticate
     * @return the HMAC of the input as a hexadecimal String
     * @throws CryptoException 
     */
    public static String computeHMacSha1(Key kEnc, String input) throws CryptoException {

        try {
            // Explicit UTF-8 gives the same bytes, and so the same MAC, for non-ASCII input on
            // every platform.
            byte[] byteSrc = input.getBytes(ENCODING_CHARSET);

            // get a MAC instance and apply the HMAC-SHA1 algorithm
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            // The key must be usable for HmacSHA1, or init fails and is reported as an invalid
            // key.
            mac.init(kEnc);
            // HMAC-SHA1 always yields 20 bytes, whatever the input length.
            byte[] byteMac = mac.doFinal(byteSrc);
            
            return HexStringUtils.byteArraytoHexString(byteMac);
            

        }  catch (NoSuchAlgorithmException ex) {
           throw new CryptoException("The algorithm "+HMAC_SHA1_ALGORITHM+" is not supported", ex);
        } catch (InvalidKeyException ex) {
            throw new CryptoException("The encryption key is invalid", ex);
        }
    }

    /**
    * Create a SHA1 message digest from a String
    *
    * @param input input data
    * @return SHA1-format message digest of the input data,
    *         as an uppercase String (.toUpperCase())
    * @throws CryptoException 
    */
    public static String sha1(String input) throws CryptoException {
            MessageDigest md;
            try {
                    md = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                    throw new CryptoException("Digest algorithm not supported",e);
            }
            md.reset();
            // Encodes with the platform default charset, unlike computeHMacSha1. Digests of
            // non-ASCII input stay comparable only between JVMs with the same default.
            md.update(input.getBytes());
            byte[] digest = md.digest();
            // Uppercased here, while md5 returns the hex exactly as produced. Comparisons against
            // stored values must use the matching case.
            return HexStringUtils.byteArraytoHexString(digest).toUpperCase();
    }
    
    /**
     * Create a SHA1 message digest from a String and a String salt
     *
     * @param input input data
     * @param salt a salt prefix
     * @return SHA1-format message digest of the input data,
     *         as an uppercase String (.toUpperCase())
     * @throws CryptoException 
     */
    public static String sha1WithSalt(String input, String salt) throws CryptoException {
            // The salt is prepended, so sha1WithSalt("abc", "xy") equals sha1("xyabc"). A null
            // salt is concatenated as the text "null".
            return sha1(salt+input);
    }
    
    /**
     * Create a MD5 message digest from a String
     *
     * @param input input data
     * @return MD5-format message digest of the input data,
     *         as a hexadecimal String
     * @throws CryptoException 
     */
    public static String md5(String input) throws CryptoException {
            MessageDigest md;
            try {
                    md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                    throw new CryptoException("Digest algorithm not supported",e);
            }
            md.reset();
            md.update(input.getBytes());
            byte[] digest = md.digest();
            return HexStringUtils.byteArraytoHexString(digest);
    }
    
    /**
     * Create an AES secret key from a sequence of bytes
     *
     * @param keyValue the raw bytes of the key
     * @return AES-format secret key
     */
    public static Key createAesKeyFromBytes(byte[] keyValue)  {	
        // No length check happens here. Only 16, 24 or 32 bytes work with AES, and a wrong length
        // shows up later as InvalidKeyException at cipher init. A null or empty array is rejected
        // at once by SecretKeySpec.
        return new SecretKeySpec(keyValue, "AES");
    }
        
    /**
     * Encrypt a string with a given iv and key (uses CBC mode).
     *
     * @param iv		initialisation vector
     * @param key		key for encryption
     * @param valueToEnc	string to encrypt
     * @return	encrypted bytes
     * @throws CryptoException 
     */
    public static byte[] encryptAesCbc(byte[] iv,Key key,String valueToEnc) throws CryptoException {
    	try {
                Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_ALGORITHM);
                // AES/CBC needs a 16-byte IV. Any other length fails at init with
                // InvalidAlgorithmParameterException, which lands in the generic Exception catch
                // below.
                IvParameterSpec ivspec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);

                byte[] encryptedBytes = cipher.doFinal(valueToEnc.getBytes());
                return encryptedBytes;
	} catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Algorithm AES/CBC is not supported",e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("Padding PKCS5 is not supported",e);
	} catch (InvalidKeyException e) {
            throw new CryptoException("The provided key is not valid",e);
	} catch (Exception e) {
            throw new CryptoException("Error while encrypting the data",e);
	} 
    }
  
    /**
     * Decrypt data using AES/CBC algorithm
     *
     * @param iv an Initialization vector
     * @param key a key
     * @param encryptedValue the encrypted content to decrypt
     * @return the decrypted content
     * @throws CryptoException if content could not be decrypted
     */
    public static byte[] decryptAesCbc(byte[] iv,Key key,byte[] encryptedValue) throws CryptoException {
    	try {
            Cipher c = Cipher.getInstance(AES_CBC_PKCS5_ALGORITHM);
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            c.init(Cipher.DECRYPT_MODE, key,ivspec);

            // A wrong key or IV usually ends in BadPaddingException. Input whose length is not a
            // multiple of 16 gives IllegalBlockSizeException. Both are reported through the
            // generic catch.
            byte[] decValue = c.doFinal(encryptedValue);
            return decValue;

	} catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Algorithm AES/CBC is not supported",e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("Padding PKCS5 is not supported",e);
	} catch (InvalidKeyException e) {
            throw new CryptoException("The provided key is not valid",e);
	} catch (Exception e) {
            throw new CryptoException("Error while decrypting the data",e);
	}

    }
    
    /**
     * Crypt a file using AES/CBC algorithm
     *
     * @param iv initialization vector
     * @param key the encryption key
     * @param inputFile the unencrypted file
     * @param outputFile the encrypted file
     * @return a File to the crypted file
     * @throws CryptoException in case of error
     */
    public static File encryptFileAesCbc(byte[] iv,Key key,File inputFile, File outputFile) throws CryptoException {
        // Checked first so that nothing is opened when there is nowhere to write.
        if (outputFile==null) {
            throw new CryptoException("output file not specified");
        }
        try {
            try (FileInputStream fis = new FileInputStream(inputFile)) {
                // Here you read the cleartext.
                Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_ALGORITHM);

                IvParameterSpec ivspec = new IvParameterSpec(iv);
                
                // The cipher is set up before the output stream is opened, so a bad algorithm, key
                // or IV leaves any existing output file untouched.
                cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);
                // Opening the stream truncates an existing output file.
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    // Use a CipherOutputStream to encrypt the contents
                    // and write them to the output file.
                    CipherOutputStream cos = new CipherOutputStream(fos, cipher);
                    // Write bytes
                    byte[] block = new byte[8];
                    int i;
                    // Bytes are passed on as they are read. CipherOutputStream holds them until
                    // whole 16-byte blocks are available.
                    while ((i = fis.read(block)) != -1) {
                        cos.write(block, 0, i);
                    }
                    cos.flush();
                    // Closing runs the cipher's final step and writes the padded last block;
                    // without it the tail is lost. A 100-byte file becomes 112 bytes. Closing cos
                    // also closes fos.
                    cos.close();
                } catch (FileNotFoundException e) {
                    throw new CryptoException("Cannot create encrypted file " + outputFile, e);
                }
            }
            // Returns the same File object that was passed in.
            return outputFile;
           
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Algorithm AES/CBC is not supported",e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("Padding PKCS5 is not supported",e);
	} catch (InvalidKeyException e) {
            throw new CryptoException("The provided key is not valid",e);
	} catch (Exception e) {
            throw new CryptoException("Error while encrypting the data",e);
	} 
    }
    
    /**
     * Decrypt a file using AES/CBC algorithm
     *
     * @param iv initialization vector
     * @param key the encryption key
     * @param inputFile the encrypted file
     * @param outputFile the decrypted output file
     * @return a File to the decrypted file
     * @throws CryptoException in case of error
     */
    public static File decryptFileAesCbc(byte[] iv,Key key,File inputFile, File outputFile) throws CryptoException {
        if (outputFile==null) {
            throw new CryptoException("output file not specified");
        }
        try {
            try (FileInputStream fis = new FileInputStream(inputFile)) {
                Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_ALGORITHM);

                IvParameterSpec ivspec = new IvParameterSpec(iv);
                
                // As in encryptFileAesCbc, a setup failure happens before the output file is
                // opened or truncated.
                cipher.init(Cipher.DECRYPT_MODE, key,ivspec);
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    // Use a CipherOutputStream to decrypt the contents
                    // and write them to the output file.
                    CipherOutputStream cos = new CipherOutputStream(fos, cipher);
                    // Write bytes
                    byte[] block = new byte[8];
                    int i;
                    while ((i = fis.read(block)) != -1) {
                        cos.write(block, 0, i);
                    }
                    cos.flush();
                    // Closing processes the last block and strips the padding, so output is
                    // complete only after this call.
                    cos.close();
                } catch (FileNotFoundException e) {
                    throw new CryptoException("Cannot create decrypted output file " + outputFile, e);
                }
            }
            return outputFile;
           
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException("Algorithm AES/CBC is not supported",e);
        } catch (NoSuchPaddingException e) {
            throw new CryptoException("Padding PKCS5 is not supported",e);
	} catch (InvalidKeyException e) {
            throw new CryptoException("The provided key is not valid",e);
	} catch (Exception e) {
            throw new CryptoException("Error while decrypting the data",e);
	} 
    }
    
}
