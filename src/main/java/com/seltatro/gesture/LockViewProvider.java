package com.seltatro.gesture;

/**
 * Another name of {@link LockViewFactory}, the one the pattern setting screen's factory implements.
 */
public interface LockViewProvider extends LockViewFactory {
}
