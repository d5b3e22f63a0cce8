package com.seltatro.master.clean;

import java.util.HashSet;
import java.util.List;

/**
 * What the whitelist screen asks of its presenter. load and addToWhitelist run on a worker thread.
 */
public interface WhitelistContract {

    /** The whitelisted apps that are installed. */
    List<AppInfo> load();

    /** Adds the packages to the whitelist and returns those that are installed. */
    List<AppInfo> addToWhitelist(HashSet<String> packages);

    /** Takes the package off the whitelist; false when it was not on it. */
    boolean removeFromWhitelist(String packageName);
}
