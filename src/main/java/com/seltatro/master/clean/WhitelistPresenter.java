/*
 * Reads and writes the optimisation whitelist and turns package names into installed-app
 * summaries. Every change copies the stored set, edits the copy, and writes the whole set back
 * under AppConfig.KEY_WHITELIST. load and addToWhitelist then look up installed apps through
 * findApps, which puts user apps before system apps.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the optimisation whitelist, a set of package names, in SecurePrefs.
 */
public final class WhitelistPresenter implements WhitelistContract {

    private final Context context;

    public WhitelistPresenter(Context context) {
        // Holding the application context keeps a short-lived caller context from being kept alive
        // by the presenter.
        this.context = context.getApplicationContext();
        // SecurePrefs is initialised here, before any method below reads or writes it.
        SecurePrefs.init(this.context);
    }

    @Override
    public final List<AppInfo> load() {
        return findApps(PackageFilter.getWhitelist());
    }

    @Override
    public final List<AppInfo> addToWhitelist(HashSet<String> packages) {
        Set<String> whitelist = getWhitelist();
        whitelist.addAll(packages);
        SecurePrefs.putSet(AppConfig.KEY_WHITELIST, whitelist);
        // Only the packages passed in are looked up, not the whole list, so the caller gets just
        // the newly added apps that are installed.
        return findApps(packages);
    }

    @Override
    public final boolean removeFromWhitelist(String packageName) {
        Set<String> whitelist = getWhitelist();
        // When the package was absent nothing is written, so storage is left as it was.
        if (!whitelist.remove(packageName)) {
            return false;
        }
        SecurePrefs.putSet(AppConfig.KEY_WHITELIST, whitelist);
        return true;
    }

    private static Set<String> getWhitelist() {
        Set<String> whitelist = PackageFilter.getWhitelist();
        // The stored set is copied, so edits stay local until putSet writes them; a missing list
        // becomes an empty set.
        return whitelist == null ? new HashSet<String>() : new HashSet<>(whitelist);
    }

    // user apps first, then system apps; an empty list when none is installed
    private List<AppInfo> findApps(Set<String> packages) {
        List<AppInfo> apps = new ArrayList<>();
        if (!CollectionUtils.isEmpty(packages)) {
            List<AppInfo> userApps = AppInfoUtils.getUserAppSummaries(context, packages);
            List<AppInfo> systemApps = AppInfoUtils.getSystemAppSummaries(context, packages);
            if (userApps != null) {
                apps.addAll(userApps);
            }
            if (systemApps != null) {
                apps.addAll(systemApps);
            }
        }
        return apps;
    }
}
