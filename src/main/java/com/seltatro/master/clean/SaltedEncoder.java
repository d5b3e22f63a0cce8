package com.seltatro.master.clean;

import android.util.Base64;

/**
 * 加盐编码器
 */
public final class SaltedEncoder {

    public static String encode(String raw) {
        String salt = EncodedStrings.encodedText5;
        // The salt goes after raw, then unpadded single-line Base64 is hashed.
        return Md5Hasher.md5(Base64.encodeToString(new StringBuilder(raw).append(salt).toString().getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
    }
}
