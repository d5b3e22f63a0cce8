/*
 * Interface for turning the vault password into its stored form and back.
 */
package com.seltatro.master.clean;

/**
 * Reversible encoding of the vault password for the preference and the config file.
 */
public interface VaultPasswordCodec {

    String encode(String plain);

    String decode(String stored);
}
