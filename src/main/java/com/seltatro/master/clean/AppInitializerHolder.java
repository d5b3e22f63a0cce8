/*
 * The JVM initializes this class once, under its own lock, so concurrent callers all see one
 * INSTANCE.
 */
package com.seltatro.master.clean;

/**
 * Holder class, so INSTANCE is built when this class is first used.
 */
final class AppInitializerHolder {
    static final AppInitializer INSTANCE = new AppInitializer((byte) 0);
}
