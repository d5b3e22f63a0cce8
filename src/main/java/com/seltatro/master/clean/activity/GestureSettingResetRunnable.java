/*
 * Resets the lock-setting activity's gesture view each time it runs; it touches a view, so it must
 * run on that view's thread.
 */
package com.seltatro.master.clean.activity;

final class GestureSettingResetRunnable implements Runnable {
    final GestureLockSettingActivity activity;

    GestureSettingResetRunnable(GestureLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clears the drawn gesture from the view.
        activity.gestureView.reset();
    }
}
