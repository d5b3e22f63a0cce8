/*
 * Supplies the gesture lock widget with a new CleanLockedView, built on the lock activity, each
 * time a view is requested.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.gesture.CleanLockedView;

final class LockedGestureViewFactory implements com.seltatro.gesture.LockViewFactory {
    final LockedActivity activity;

    LockedGestureViewFactory(LockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final com.seltatro.gesture.GestureLockView createView() {
        return new CleanLockedView(activity);
    }
}
