package com.seltatro.master.clean;

final class SingletonHolder2 {
    static final SecurePrefs instance = new SecurePrefs((byte) 0);

}
