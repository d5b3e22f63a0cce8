/*
 * Click listener on the notification list screen. It logs a statistics event and then opens the
 * app lock through NotificationListActivity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class NotificationListAppLockClickListener implements
        View.OnClickListener {

    /**
     * The listener's only state, used as the event context and passed to openAppLock.
     */
    private final NotificationListActivity activity;

    NotificationListAppLockClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the app lock opens.
        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_NOTI_CLEAR).commit();
        NotificationListActivity.openAppLock(activity);
    }
}
