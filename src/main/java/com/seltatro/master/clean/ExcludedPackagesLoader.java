/*
 * Keeps the set of package names excluded from notification cleaning in SecurePrefs under one key,
 * and reads it fresh on every call. Adds and removes follow a read, change, write order under a
 * class-wide lock, and they write back only when the set actually changed. The whitelist interface
 * methods go through the same load.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The notification cleaner's whitelist, kept as a set in SecurePrefs. The constructor only keeps
 * the context: the listener service builds one before its base context is attached.
 */
public final class ExcludedPackagesLoader implements WhitelistChecker {

    private final Context context;

    public ExcludedPackagesLoader(Context context) {
        this.context = context;
    }

    /**
     * Reads the stored set; never null.
     */
    public final Set<String> load() {
        Set<String> stored = SecurePrefs.init(context).getSet(AppConfig.KEY_EXCLUDED_PACKAGES);
        // A missing key yields a new empty set, so callers can add to it and iterate over it
        // without null checks.
        return stored == null ? new HashSet<String>() : stored;
    }

    @Override
    public final Set<String> getWhitelist() {
        return load();
    }

    @Override
    public final boolean addToWhitelist(String packageName) {
        // One lock for all loaders, so a change made through one is not lost by another.
        synchronized (ExcludedPackagesLoader.class) {
            Set<String> packages = load();
            // A package that is already present leaves storage untouched and reports false.
            if (!packages.add(packageName)) {
                return false;
            }
            SecurePrefs.putSet(AppConfig.KEY_EXCLUDED_PACKAGES, packages);
            return true;
        }
    }

    @Override
    public final boolean removeFromWhitelist(String packageName) {
        synchronized (ExcludedPackagesLoader.class) {
            Set<String> packages = load();
            if (!packages.remove(packageName)) {
                return false;
            }
            SecurePrefs.putSet(AppConfig.KEY_EXCLUDED_PACKAGES, packages);
            return true;
        }
    }
}
