/*
 * Links the app manager tile of the common functions screen to AppManagerActivity through the
 * activity's launchActivity helper, with the stats event sent first.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class CommonFunAppManagerClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunAppManagerClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }
    /**
     * Every click records the event, then opens the app manager.
     */
    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity).track(AppConfig.EVENT_APP_MANAGER).send();
        // launchActivity is the activity's own method, unlike the static openActivity used by
        // other tiles.
        activity.launchActivity(AppManagerActivity.class);
    }
}
