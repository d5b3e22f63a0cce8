/*
 * Runnable that calls refresh on LockedActivity's gesture layout when run, for work posted to run
 * later.
 */
package com.seltatro.master.clean.activity;

final class LockedRefreshRunnable implements Runnable {
    final LockedActivity activity;

    LockedRefreshRunnable(LockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.gestureLayout.refresh();
    }
}
