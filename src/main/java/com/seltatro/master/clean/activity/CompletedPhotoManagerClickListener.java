/*
 * Routes the photo tile of the completed screen to PictureManagerActivity through
 * ActivityNavigator, with the event logged first.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.EventLogger;

/**
 * Logs the click, opens the picture manager and finishes, so back does not return to the completed
 * screen.
 */
final class CompletedPhotoManagerClickListener implements View.OnClickListener {
    final CompletedActivity activity;

    CompletedPhotoManagerClickListener(CompletedActivity completedActivity) {
        this.activity = completedActivity;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.create(activity).setName(AppConfig.EVENT_COMPLETED_PICTURE_CLICK).send();
        // Navigation comes before finish, so the new screen is requested while this activity is
        // still alive.
        ActivityNavigator.navigate(activity, PictureManagerActivity.class);
        this.activity.finish();
    }
}
