/*
 * Decoding runs in three steps: parse the reply as JSON, take the r2 string, then Base64-decode
 * and decrypt it to UTF-8 text.
 */
package com.seltatro.master.clean;

import android.util.Base64;

import org.json.JSONObject;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the config server's reply: a JSON object whose r2 field holds the config, encrypted as the
 * events are (EventReporter). A reply in any other form throws.
 */
public final class ConfigDecoder {

    public static String decode(String reply) throws Exception {
        // A non-JSON reply or a missing field throws from JSONObject, and a bad payload throws
        // from the cipher; callers must catch both.
        return decrypt(new JSONObject(reply).getString(HttpConstants.r2Key));
    }

    static String decrypt(String data) throws Exception {
        // A new Cipher is made on each call, so decrypt shares no cipher state between threads.
        Cipher cipher = Cipher.getInstance(HttpConstants.cipherTransform);
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), HttpConstants.charsetUtf8);
    }

    /** The protocol's key, cut or zero-padded to the 16 bytes that the cipher takes. */
    static SecretKeySpec key() throws Exception {
        byte[] key = Arrays.copyOf(HttpConstants.encodedKey.getBytes(HttpConstants.charsetUtf8), 16);
        return new SecretKeySpec(key, HttpConstants.cipherAlgorithm);
    }
}
