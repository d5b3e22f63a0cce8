/*
 * Digests a string's bytes with the algorithm named by EncodedStrings.encodedText2 and returns the
 * result as lowercase hex, two characters per byte, so a 16-byte digest gives 32 characters.
 */
package com.seltatro.master.clean;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {

    public static String md5(String s) {
        MessageDigest digest;
        try {
            // The algorithm name comes from encodedText2. A null input throws, and getBytes uses
            // the platform default charset.
            digest = MessageDigest.getInstance(EncodedStrings.encodedText2);
            // A new digest instance is fetched on every call, so calls from different threads
            // share no state.
            digest.reset();
            digest.update(s.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (int i = 0;i < bytes.length;i++) {
                // The mask stops sign extension: byte -1 gives "ff", not "ffffffff". One-digit
                // values get a leading zero, so 0x0A becomes "0a".
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(hex);
            }
            return hexBuilder.toString();
        }catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the digest algorithm is unavailable.
        throw new RuntimeException(new String(new byte[]{77, 68, 53, 32, 105, 115, 32, 102, 97, 105, 108, 101, 100, 44, 32, 99, 104, 101, 99, 107, 32, 105, 116, 39, 115, 32, 115, 117, 112, 112, 111, 114, 116, 101, 100, 63, 33, 32, 112, 108, 101, 97, 115, 101}));
    }
}
