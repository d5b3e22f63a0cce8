/*
 * Opens PictureManagerActivity from the common functions screen through the activity's
 * launchActivity, after reporting EVENT_PICTURE_MANAGER.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class CommonFunPhotoManagerClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunPhotoManagerClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reports the picture manager event before opening PictureManagerActivity.
        StatsEventFactory.createEvent(activity)
                .track(AppConfig.EVENT_PICTURE_MANAGER)
                .report();

        // No pendingAction is set here, unlike the boost, cooling and battery tiles.
        activity.launchActivity(PictureManagerActivity.class);
    }
}
