package com.seltatro.master.clean.activity;

final class DeferredRefreshRunnable implements Runnable {
    final PriPhotoLoadTask owner;

    DeferredRefreshRunnable(PriPhotoLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Does nothing when the activity has no scanTimer.
        if (owner.activity.photoCleaner != null) {
            owner.activity.photoCleaner.stop();
        }
    }
}
