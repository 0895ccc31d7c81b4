package lorratec.util.charset;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * Cette classe permet de convertir du texte entre différents charsets
 * (ISO-8859-1, UTF-8, charset système) et de détecter le charset d'un fichier.
 * Le charset WINDOWS-1252 est traité comme ISO-8859-1.
 */
public class CharsetUtilities {

    public static final Charset LORRATEC_DEFAULT_CHARSET = Charsets.ISO_8859_1;
    /**
     * A platform default of WINDOWS-1252 is stored as ISO-8859-1, so this constant never holds
     * WINDOWS-1252; getFileCharset applies the same mapping.
     */
    public static final Charset SYSTEM_DEFAULT_CHARSET = "WINDOWS-1252".equalsIgnoreCase(Charset.defaultCharset().name()) ? Charsets.ISO_8859_1 : Charset.defaultCharset();

    /**
     * Buffer size for reading files (to detect encoding)
     */
    private static final int FILE_READ_BUFFER_SIZE = 4096;

    /**
     * Permet de déterminer le charset d'un fichier
     */
    public static Charset getFileCharset(String filename) throws IOException {
        byte[] buf = new byte[FILE_READ_BUFFER_SIZE];
        FileInputStream fis = new FileInputStream(filename);
        UniversalDetector detector = new UniversalDetector(null);
        String encoding;
        try {
            int nread;
            // Reading stops at end of stream or as soon as the detector has decided, so a large file
            // is usually not read to its end.
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
            // dataEnd must come before getDetectedCharset so the detector can settle on a guess from
            // the bytes it has seen.
            detector.dataEnd();

            encoding = detector.getDetectedCharset();

            // Reset for the next use
            detector.reset();
        } finally {
            fis.close();
        }

        // When nothing is detected, the platform default is returned, with WINDOWS-1252 already
        // mapped to ISO-8859-1.
        if (encoding == null) {
            return SYSTEM_DEFAULT_CHARSET;
        } else {
            if ("WINDOWS-1252".equalsIgnoreCase(encoding)) {
                return Charsets.ISO_8859_1;
            } else {
                return Charsets.getCharset(encoding);
            }
        }
    }

    /**
     * Convert a string to UTF-8
     *
     * @param str The incoming String
     * @return the encoded bytes, or null on error
     */
    public static byte[] toUTF8(String str) {
        try {
            return str.getBytes(Charsets.UTF_8);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Convert a byte array from UTF-8
     *
     * @param input The incoming bytes
     * @return the converted String, or null on error
     */
    public static String fromUTF8(byte[] input) {
        try {
            return new String(input, Charsets.UTF_8);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Convert a string to ISO-8859-1
     *
     * @param str The incoming String
     * @return the encoded bytes, or null on error
     */
    public static byte[] toIso8859_1(String str) {
        try {
            return str.getBytes(Charsets.ISO_8859_1);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Convert a byte array from ISO-8859-1
     *
     * @param input The incoming bytes
     * @return the converted String, or null on error
     */
    public static String fromIso8859_1(byte[] input) {
        try {
            return new String(input, Charsets.ISO_8859_1);
        } catch (Exception exception) {
            return null;
        }
    }


    /**
     * convert the byte array from UTF-8 to ISO8859-1
     *
     * @param input the UTF-8 byte array
     * @return the converted byte array
     */
    public static byte[] Utf8ToIso8859_1(byte[] input) {
        return convertCharsets(input, Charsets.UTF_8, Charsets.ISO_8859_1);
    }

    /**
     * convert the byte array from ISO8859-1  to UTF-8
     *
     * @param input the ISO8859-1 byte array
     * @return the converted byte array
     */
    public static byte[] Iso8859_1ToUtf8(byte[] input) {
        return convertCharsets(input, Charsets.ISO_8859_1, Charsets.UTF_8);
    }

    /**
     * Conversion des charset. Retourne null si les données ne peuvent pas être converties.
     */
    protected static byte[] convertCharsets(byte[] input, Charset sourceCharset, Charset destinationCharset) {
        byte[] output = null;

        // A new decoder and encoder are made on every call because these objects keep state
        // between calls and cannot be shared across threads.
        final CharsetDecoder decoder = sourceCharset.newDecoder();
        final CharsetEncoder encoder = destinationCharset.newEncoder();
        try {
            // Both steps report malformed input and unmappable characters instead of replacing
            // them. For example, UTF-8 "€" has no ISO-8859-1 byte, so the result is null. Decoding
            // ISO-8859-1 never fails, because every byte maps to a character.
            final CharBuffer charBuffer = decoder.decode(ByteBuffer.wrap(input));
            final ByteBuffer outputBuffer = encoder.encode(CharBuffer.wrap(charBuffer));
            output = outputBuffer.array();
            // The encoder's backing array can be longer than the encoded data, so only the bytes
            // up to limit are returned.
            return Arrays.copyOfRange(output, 0, outputBuffer.limit());

        } catch (CharacterCodingException e) {
            return null;
        }
    }
}
