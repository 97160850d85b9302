/*
 * Computes the MD5 digest of a byte array and renders it as 32 lower-case hex characters, two per
 * digest byte.
 */
package com.elrara.android.alipay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtil {
    private SignUtil() {
    }

    /**
     * MD5 of the bytes as lower-case hex.
     */
    public static String sign(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // The mask gives 0..255 and %02x pads to two digits, so byte 0x0a prints as "0a"
                // and byte -1 as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
