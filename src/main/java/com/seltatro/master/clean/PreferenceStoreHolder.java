/*
 * Class initialization runs once, so INSTANCE is created once even when several threads first
 * touch the holder at the same time.
 */
package com.seltatro.master.clean;

/**
 * Holder class, so INSTANCE is built when this class is first used.
 */
final class PreferenceStoreHolder {
    static final PreferenceStore INSTANCE = new PreferenceStore((byte) 0);
}
