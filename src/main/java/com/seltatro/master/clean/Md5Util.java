/*
 * Hashes a string with the digest algorithm named in AppConfig and returns the digest as lowercase
 * hex text, two characters per byte.
 */
package com.seltatro.master.clean;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(final String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance(AppConfig.DIGEST_ALGORITHM);
            digest.reset();
            // getBytes uses the platform default charset, so the same text can give different
            // bytes, and a different hash, where defaults differ.
            digest.update(string.getBytes());
            byte[] hashBytes = digest.digest();
            StringBuilder md5Builder = new StringBuilder();
            for (int i = 0; i < hashBytes.length; i++) {
                // Masking turns the signed byte into 0..255; byte -1 becomes 255, written as "ff".
                int intVal = 0xff & hashBytes[i];
                String hexString = Integer
                        .toHexString(intVal);
                // toHexString drops leading zeros, so byte 5 gives "5" and is padded to "05",
                // keeping the output at twice the digest length.
                if (hexString.length() == 1) {
                    md5Builder.append('0');
                }
                md5Builder.append(hexString);
            }
            return md5Builder.toString();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            final byte[] errorMessage = new byte[]{
                    69, 32, 105, 115, 32, 102, 97, 105, 108, 101, 100, 44, 32, 99, 97,
                    110, 32, 121, 111, 117, 32, 115, 117, 114, 101, 32, 105, 116, 39,
                    115, 32, 114, 101, 97, 108, 121, 32, 115, 117, 112, 112, 111, 114,
                    116, 101, 100, 63, 33
            };
            // Rethrows as an unchecked exception, so callers need no checked handling.
            throw new RuntimeException(new String(errorMessage));
        }
    }
}
