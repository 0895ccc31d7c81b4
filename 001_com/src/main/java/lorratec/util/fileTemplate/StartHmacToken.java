/*
 * Replaces the block between this token and its matching end-hmac token with a shortened HMAC-SHA1
 * of a context value. The block body is a comma-separated list of five context names: the value to
 * sign, the keystore file, the keystore password, the key alias and the key password. Each is
 * looked up in the context and turned into a string. The key is loaded from the keystore and the
 * HMAC computed, and only a dash-joined head and tail of the result are written. Processing
 * resumes after the end token.
 */
package lorratec.util.fileTemplate;

import com.lorratec.core.crypto.CryptoException;
import com.lorratec.core.crypto.CryptoUtils;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.security.Key;

import lorratec.util.FileTemplateException;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

public class StartHmacToken extends AtomicToken {

    public static final String TOKEN = "starthmac";

    private static final int NB_ARGS = 5; // nombre d'arguments mis en parametres de l'appel 

    /**
     * These four fields are filled by treat just before computeHash reads them, so computeHash
     * depends on treat having set them first.
     */
    private String ksFile; // fichier java keystore 
    private String ksSesame; // mot de passe du keyStore
    private String keyId; // identifiant de la cle de chiffrement dans le jks  
    private String keySesame; // mot de passe de la cle 

    protected StartHmacToken(int start, int end, String text, BasicTokenFactory factory) {
        super(start,end,text,factory);
    }

    public int treat(String filename, String source, Writer writer, PropertiesObjects context)
            throws IOException, FileTemplateException {

        try {
            EndHmacToken endToken = findMatchingEndToken(filename, source);
            String valueSource = getValueString(filename, source); // la liste des arguments

            // String.split keeps empty entries between commas but drops trailing ones, so
            // "a,,b,c,d" counts as five arguments while "a,b,c,d," counts as four.
            String[] params = valueSource.split(","); // arguments positionnels dont les valeurs viennent du contexte 
            if (params.length != NB_ARGS) {
                throw new FileTemplateException(filename,
                        "Invalid number of arguments: " + params.length + " instead of " + NB_ARGS);
            }

            String value = context.getValue(params[0].trim()).toString();
            ksFile = context.getValue(params[1].trim()).toString();
            ksSesame = context.getValue(params[2].trim()).toString();
            keyId = context.getValue(params[3].trim()).toString();
            keySesame = context.getValue(params[4].trim()).toString();

            String hash = computeHash(value);

            writer.write(hash);

            return endToken.getEnd();
        } catch (PropertiesException | CryptoException e) {
            throw new FileTemplateException(e, filename, e.getMessage());
        }

    }

    // calcul le HMAC, garde les 6 premiers et les 4 derniers caracteres
    private String computeHash(String value) throws CryptoException {
        Key kEnc = CryptoUtils.getKeyFromKeystore(new File(ksFile), ksSesame, keyId,
                keySesame);
        String completeHash = com.lorratec.core.crypto.CryptoUtils.computeHMacSha1(kEnc, value);
        // For the hash "0123456789abcdef" this yields "012345-cdef".
        return completeHash.substring(0, 6) + "-" + completeHash.substring(completeHash.length() - 4, completeHash.length());
    }

    private String getValueString(String filename, String source) throws FileTemplateException {
        EndHmacToken endToken = findMatchingEndToken(filename, source);
        // The argument list is the raw text between the two tokens and is not itself
        // template-processed.
        String valueSource = source.substring(getEnd(), endToken.getStart());
        return valueSource;
    }

    /**
     * findMatching walks forward from this token, letting each token skip its own block, and
     * returns the first end-hmac token, or null if there is none.
     */
    protected EndHmacToken findMatchingEndToken(String filename, String source) throws FileTemplateException {
        Token token = findMatching(filename, source, EndHmacToken.class);
        if (token != null) {
            return (EndHmacToken) token;
        }

        return null;

    }
}
