/*
 * Percent-encodes one URI path segment and reverses it: encoding escapes each UTF-8 byte outside
 * the unreserved set, and decoding turns %XX triples back into bytes and reads the whole byte
 * stream as UTF-8. Both methods return null for null and share only the HEX digit table.
 */
package com.lorratec.core.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * RFC 3986 percent-encoding of one URI path segment. Unreserved characters (letters, digits,
 * "-._~") are kept, every other UTF-8 byte is written %XX. decode is the exact inverse.
 */
public final class UriUtils {

    private static final String HEX = "0123456789ABCDEF";

    private UriUtils() {
        // Complete static class
    }

    public static String encodeUriComponent(String component) {
        if (component == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : component.getBytes(StandardCharsets.UTF_8)) {
            // Bytes are signed in Java, so the mask turns the first byte of "é" from -61 into 0xC3
            // (195); c >> 4 then picks 'C' and c & 0xF picks '3', and the whole character becomes
            // "%C3%A9".
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~') {
                sb.append((char) c);
            } else {
                sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 0xF));
            }
        }
        return sb.toString();
    }

    public static String decodeUriComponent(String component) {
        if (component == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < component.length()) {
            // A '%' followed by fewer than two characters is copied as a literal, and a pair that
            // is not hex makes Integer.parseInt throw NumberFormatException.
            if (component.charAt(i) == '%' && i + 2 < component.length()) {
                out.write(Integer.parseInt(component.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int codePoint = component.codePointAt(i);
                byte[] bytes = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
                i += Character.charCount(codePoint);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
