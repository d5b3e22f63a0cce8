/*
 * Static checks on package names. isWhitelisted reads the whitelist set afresh on each call, so a
 * change saved to that set counts from the next call.
 */
package com.seltatro.master.clean;

import java.util.Set;

/**
 * Checks on package names. The optimisation whitelist is the string set that WhitelistPresenter
 * keeps in SecurePrefs under AppConfig.KEY_WHITELIST.
 */
public final class PackageFilter {

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    /**
     * False when the name is empty, the whitelist is empty or SecurePrefs was never opened.
     */
    public static boolean isWhitelisted(String packageName) {
        Set<String> whitelist = getWhitelist();
        // With SecurePrefs opened and a whitelist of {"p"}, the name "p" gives true, while "q" and
        // "" give false.
        return !isEmpty(packageName) && whitelist != null && whitelist.contains(packageName);
    }

    // init with no context returns the store an earlier init opened, or null if none did
    static Set<String> getWhitelist() {
        SecurePrefs prefs = SecurePrefs.init(null);
        return prefs == null ? null : prefs.getSet(AppConfig.KEY_WHITELIST);
    }
}
