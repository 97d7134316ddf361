/*
 * Hashes text with MD5 and returns the digest as hex text.
 */
package com.bradelin.utonipad.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String stringToMD5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking gives 0 to 255, and %02x pads to two digits, so byte 10 becomes "0a" and
                // byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The Java platform must support MD5 and UTF-8, so this path is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
