/*
 * Supplies the gesture library with the lock view for the lock-setting screen. It is always a
 * QQLockView that uses the setting activity as its context.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.gesture.BaseLockView;
import com.seltatro.gesture.LockViewProvider;
import com.seltatro.gesture.QQLockView;

final class GestureSettingViewFactory implements LockViewProvider {
    final GestureLockSettingActivity activity;

    GestureSettingViewFactory(GestureLockSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new lock view on each call, bound to the activity.
     */
    @Override
    public final BaseLockView createView() {
        return new QQLockView(activity);
    }
}
