/*
 * When run, opens the picture manager detail screen with the activity's pathGroups and items, read
 * at run time rather than at construction.
 */
package com.seltatro.master.clean.activity;

final class PictureManagerRunnable implements Runnable {

    private final PictureManagerNewActivity activity;

    PictureManagerRunnable(PictureManagerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PicManagerDetailActivity.start(activity, activity.pathGroups, activity.items);
    }
}
