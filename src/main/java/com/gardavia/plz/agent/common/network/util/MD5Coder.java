/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lower-case hex characters.
 */
package com.gardavia.plz.agent.common.network.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, used to name downloads after their URL.
 */
public class MD5Coder {

    /**
     * String.valueOf turns null into the text "null", so a null argument is hashed as that
     * four-letter string instead of throwing.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x prints each byte as two digits, taking negative bytes as unsigned: 0x0a gives
            // "0a" and -1 gives "ff".
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is only reached on a broken runtime.
            throw new IllegalStateException(e);
        }
    }
}
