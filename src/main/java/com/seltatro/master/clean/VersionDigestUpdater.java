/*
 * Feeds one string into a cache-key digest and compares by that string, so keys built from the
 * same string match and different strings give different keys.
 */
package com.seltatro.master.clean;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Key made of one string, such as the app version, so cached data changes when the string does.
 */
final class VersionDigestUpdater implements DigestUpdater {
    private final String version;

    VersionDigestUpdater(String version) {
        if (version == null) {
            // Checked here because updateDigest, equals and hashCode all dereference the string.
            throw new NullPointerException("Version must not be null");
        }
        this.version = version;
    }

    @Override
    public final void updateDigest(MessageDigest digest) throws UnsupportedEncodingException {
        // UTF-8 fixes the bytes no matter what the device's default charset is.
        digest.update(version.getBytes("UTF-8"));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof VersionDigestUpdater && version.equals(((VersionDigestUpdater) o).version);
    }

    @Override
    public final int hashCode() {
        return version.hashCode();
    }
}
