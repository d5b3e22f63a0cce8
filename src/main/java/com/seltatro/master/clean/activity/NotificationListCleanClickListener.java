/*
 * Starts the notification clean from the list screen. It reports a statistics event, shows and
 * starts the progress view with the cleaning text, and schedules message 1 on the activity's
 * handler.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class NotificationListCleanClickListener implements View.OnClickListener {
    final NotificationListActivity activity;

    NotificationListCleanClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity)
                .track(AppConfig.EVENT_NOTIFICATION_CLEAN)
                .report();

        // The progress view must be shown before start is called on it.
        activity.progressHelper.show(activity.cleaningText, 0, null);
        activity.progressHelper.start();
        // Cleaning ends after a random 300 to 999 ms, when what 1 reaches the handler.
        int time = AppConfig.random.nextInt(700) + 300;
        // nextInt(700) yields 0 to 699, so a draw of 450, for example, delays the message by 750
        // ms.
        activity.handler.sendEmptyMessageDelayed(1, time);
    }
}
