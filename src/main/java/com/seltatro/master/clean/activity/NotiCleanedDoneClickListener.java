/*
 * On a click, logs and commits the noti-done stats event, then starts the load timer of the
 * activity's cleaner.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class NotiCleanedDoneClickListener implements View.OnClickListener {

    private final NotiCleanedDoneActivity activity;

    NotiCleanedDoneClickListener(NotiCleanedDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_NOTI_DONE).commit();
        activity.cleaner.startLoadTimer();
    }
}
