/*
 * Implementers write their own identity into the digest, so equal keys must feed equal bytes.
 */
package com.seltatro.master.clean;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A cache key: adds its own identifying bytes to a digest.
 */
public interface DigestUpdater {
    void updateDigest(MessageDigest digest) throws UnsupportedEncodingException;
}
