/*
 * Receives the same value as GestureVerifyListener, right after it, for each finished pattern.
 */
package com.seltatro.gesture;

/**
 * Result of a drawn pattern in verify mode (1).
 */
public interface OnGestureResultListener {
    void onGestureResult(boolean result);
}
