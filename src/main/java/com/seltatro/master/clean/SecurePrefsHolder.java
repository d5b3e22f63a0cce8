package com.seltatro.master.clean;

final class SecurePrefsHolder {
    static final SecurePrefs instance = new SecurePrefs((byte) 0);

}
