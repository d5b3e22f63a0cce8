/*
 * Stops the activity's loadingHelper. The helper is reached through the PriPhotoLoadTask held as
 * owner, whose activity field points to the screen.
 */
package com.seltatro.master.clean.activity;

final class PriPhotoProgressStopRunnable implements Runnable {
    final PriPhotoLoadTask owner;

    PriPhotoProgressStopRunnable(PriPhotoLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Does nothing when the activity has no progress helper.
        if (owner.activity.loadingHelper != null) {
            owner.activity.loadingHelper.stop();
        }
    }
}
