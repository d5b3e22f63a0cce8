/*
 * Holds one shared SecurePrefs, created when this class is first loaded.
 */
package com.seltatro.master.clean;

final class SecurePrefsHolder {
    static final SecurePrefs INSTANCE = new SecurePrefs((byte) 0);

}
