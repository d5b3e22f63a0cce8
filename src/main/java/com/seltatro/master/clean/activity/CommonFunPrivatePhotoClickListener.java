/*
 * Logs KEY_COMMON_FUN_CLICK and then calls startLoadTimer on the activity's cleanHelper; what
 * follows is up to that helper.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class CommonFunPrivatePhotoClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunPrivatePhotoClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every tap logs the click key first and then starts the clean helper.
        StatsEventFactory.createEvent(activity).load(AppConfig.KEY_COMMON_FUN_CLICK).start();
        // No screen is opened directly from here.
        activity.cleanHelper.startLoadTimer();
    }
}
