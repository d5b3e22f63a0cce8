package com.seltatro.master.clean;

final class SingletonHolder {
    static final DatabaseManager INSTANCE = new DatabaseManager((byte) 0);

}
