/*
 * Stateless; its one static call forwards the key to Md5Util.
 */
package com.seltatro.master.clean;

/** Turns a preference key into the name it is stored under: its MD5 (Md5Util). */
public final class KeyEncoder {

    public static String encode(String key) {
        return Md5Util.md5(key);
    }
}
