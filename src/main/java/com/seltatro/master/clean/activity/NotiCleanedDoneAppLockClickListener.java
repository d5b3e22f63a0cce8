/*
 * Handles a tap on the app lock card of the notification-cleaned result screen. It sends a
 * statistics event, then calls the activity's static openAppLock.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

// The app lock card
final class NotiCleanedDoneAppLockClickListener implements View.OnClickListener {
    /**
     * Used both as the context for the event and as the argument to openAppLock.
     */
    final NotiCleanedDoneActivity activity;

    NotiCleanedDoneAppLockClickListener(NotiCleanedDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click event is sent before the activity finishes.
        StatsEventFactory.createEvent(activity)
                .event(AppConfig.EVENT_CLEAN_DONE_CLICK).send();

        NotiCleanedDoneActivity.openAppLock(activity);
    }

}
