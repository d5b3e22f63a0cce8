/*
 * Symmetric string cipher: each call hashes the key text with AppConfig.DIGEST_ALGORITHM to get
 * the AES key bytes, builds a fresh Cipher, and converts between UTF-8 text and Base64.
 */
package com.seltatro.master.clean;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串加解密: AES with a key digested from the given text, Base64 text out.
 * The same input and key always give the same output, so encrypted values can be looked up.
 * Null or empty input is returned as is; a value that does not decrypt gives null.
 */
public final class CryptoUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String data, String key) {
        if (StringUtils.isEmpty(data)) {
            return data;
        }
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike decrypt, encrypt prints the failure before returning null.
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        if (StringUtils.isEmpty(data)) {
            return data;
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Failures are silent here, so callers see only a null result.
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance(AppConfig.DIGEST_ALGORITHM).digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The digest length must be a valid AES key size (16, 24 or 32 bytes), or init throws and
        // the caller returns null.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher;
    }

    private CryptoUtil() {
    }
}
