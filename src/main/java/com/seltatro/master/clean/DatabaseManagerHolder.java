/*
 * Holder idiom: INSTANCE is built when this class is first used.
 */
package com.seltatro.master.clean;

final class DatabaseManagerHolder {
    static final DatabaseManager INSTANCE = new DatabaseManager((byte) 0);

}
