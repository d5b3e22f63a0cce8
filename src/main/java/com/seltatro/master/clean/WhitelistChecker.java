/*
 * Declares the whitelist as a readable set of package names, with add and remove calls whose
 * boolean results report whether the list changed.
 */
package com.seltatro.master.clean;

import java.util.Set;

/**
 * Packages whose notifications the cleaner leaves in the shade.
 */
public interface WhitelistChecker {

    Set<String> getWhitelist();

    /**
     * Returns true when the package was not on the list before.
     */
    boolean addToWhitelist(String packageName);

    /**
     * Returns true when the package was on the list.
     */
    boolean removeFromWhitelist(String packageName);
}
