package com.seltatro.master.clean.activity;

final class GestureSettingRunnable implements Runnable {
    final GestureLockSettingActivity activity;

    GestureSettingRunnable(GestureLockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clears the drawn gesture from the view.
        activity.gestureView.reset();
    }
}
