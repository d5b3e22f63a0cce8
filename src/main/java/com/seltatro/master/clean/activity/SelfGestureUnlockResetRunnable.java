/*
 * Wraps the unlock activity in a Runnable so that clearing the gesture pad can be scheduled and
 * run later instead of at once.
 */
package com.seltatro.master.clean.activity;

/**
 * Clears the drawn gesture on activity.gestureLayout each time this runs.
 */
final class SelfGestureUnlockResetRunnable implements Runnable {
    final SelfGestureUnlockActivity activity;

    SelfGestureUnlockResetRunnable(SelfGestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 重置 gestureLayout
        activity.gestureLayout.reset();
    }
}
