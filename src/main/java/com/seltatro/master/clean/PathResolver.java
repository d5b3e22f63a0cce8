package com.seltatro.master.clean;

/**
 * Reversible encoding of the vault password for the preference and the config file.
 */
public interface PathResolver {

    String resolve(String plain);

    String toDisplayPath(String stored);
}
