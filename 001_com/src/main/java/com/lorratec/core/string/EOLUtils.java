package com.lorratec.core.string;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Detects and converts between LF and CRLF line endings, judging only by the first line break.
 */
public final class EOLUtils {

    /**
     * Default EOL mark
     */
    private static final String EOL_SYSTEM_DEFAULT = System.getProperty("line.separator");

    /**
     * System default end-of-line marker
     */
    public static final EOLEnum SYSTEM_DEFAULT = EOL_SYSTEM_DEFAULT.equals(EOLEnum.UNIX.getValue()) ? EOLEnum.UNIX
        : EOL_SYSTEM_DEFAULT.equals(EOLEnum.WINDOWS.getValue()) ? EOLEnum.WINDOWS : null;

    /* Enforce the default end-of-line marker. */
    static {
        // When line.separator is neither LF nor CRLF, this class fails to initialize and every use
        // of it throws.
        if (SYSTEM_DEFAULT == null) {
            throw new IllegalStateException("Could not determine system default end-of-line marker");
        }
    }

    /**
     * Private constructor
     */
    private EOLUtils() {
    } // hide constructor

    /**
     * Determine the line separator EOLEnum
     *
     * @param string
     *            the string itself
     * @return the EOLEnum
     * @throws IOException
     *             when EOLEnum could not be determine
     */
    public static EOLEnum determineEOL(final String string) throws IOException {
        // Uses the platform charset. In ASCII-compatible charsets, CR and LF are single bytes, so
        // detection is unaffected.
        return determineEOL(new ByteArrayInputStream(string.getBytes()));
    }

    /**
     * Determine the line separator EOLEnum
     *
     * @param bufferIn
     *            the InputStream to parse for the EOLEnum
     * @return the EOLEnum
     * @throws IOException
     *             when EOLEnum could not be determine
     *
     */
    public static EOLEnum determineEOL(final InputStream bufferIn) throws IOException {
        try {
            int ch;
            int prev = -1;
            // Only the first LF decides the result: preceded by CR it is WINDOWS, otherwise UNIX.
            // A lone CR is never taken as a line break. The stream is read but not closed.
            while ((ch = bufferIn.read()) != -1) {
                if (ch == '\n') {
                    if (prev == '\r') {
                        return EOLEnum.WINDOWS;
                    }
                    return EOLEnum.UNIX;
                }
                prev = ch;
            }
            // Input with no LF at all, including empty input, throws.
            throw new IOException("Could not determine end-of-line marker EOLEnum");
        } catch (final IOException ioe) {
            throw new IOException("Could not determine end-of-line marker EOLEnum", ioe);
        }
    }

    /**
     * Does the string have windows line endings (CRLF) ?
     *
     * @param string
     *            the string itself
     * @return is the EOL of the string is windows ?
     * @throws IOException
     *             forwarded from determineEOL
     */
    public static boolean hasWindowsEOL(final String string) throws IOException {
        // Text without any line break throws instead of returning false.
        return EOLEnum.WINDOWS == determineEOL(string);
    }

    /**
     * Does the string have unix line endings (LF) ?
     *
     * @param string
     *            the string itself
     * @return is the EOL of the string is unix ?
     * @throws IOException
     *             forwarded from determineEOL
     */
    public static boolean hasUnixEOL(final String string) throws IOException {
        return EOLEnum.UNIX == determineEOL(string);
    }

    /**
     * Converts the line endings to windows line endings
     *
     * @param str
     *            the string to convert
     * @return the converted string
     * @throws IOException
     *             forwarded from determineEOL
     */
    public static String convertToWindowsEOL(final String str) throws IOException {
        if (!hasWindowsEOL(str)) {
            // Conversion happens only when the first break is a bare LF. Text whose first break is
            // CRLF is returned unchanged.
            return str.replaceAll("\\r?\\n", EOLEnum.WINDOWS.getValue());
        }
        return str;
    }

    /**
     * Converts the line endings to unix line endings
     *
     * @param str
     *            the string to convert
     * @return the converted string
     * @throws IOException
     *             forwarded from determineEOL
     */
    public static String convertToUnixEOL(final String str) throws IOException {
        if (!hasUnixEOL(str)) {
            // Conversion happens only when the first break is CRLF. Text whose first break is a
            // bare LF is returned unchanged.
            return str.replaceAll("\\r\\n", EOLEnum.UNIX.getValue());
        }
        return str;
    }
}
