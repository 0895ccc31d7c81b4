package com.lorratec.core.string;

/**
 * Conversions between byte arrays and their hexadecimal text.
 */
public final class HexStringUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexStringUtils() {
        // Complete static class
    }

    /**
     * @param bytes the bytes to convert
     * @return the lower-case hex text, two digits per byte
     */
    public static String byteArraytoHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0xF]).append(HEX_DIGITS[b & 0xF]);
        }
        return sb.toString();
    }

    /**
     * @param hex hex text of even length, either case
     * @return the bytes it denotes
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string must have an even length: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Invalid hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
