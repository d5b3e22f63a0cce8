/*
 * Handles a click on the notification guide screen by first reporting a tracking event. It then
 * either records that the guide was shown and sends a notification, or asks the floating
 * permission manager for its notification dialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StatsEventFactory;

final class NotificationGuideClickListener implements View.OnClickListener {
    final NotificationGuideActivity activity;

    NotificationGuideClickListener(NotificationGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity)
                .track(AppConfig.EVENT_NOTIFICATION_GUIDE)
                .report();

        // Source 10 takes the direct path, and any other source value falls through to the dialog.
        if (activity.source == 10) {
            // The prefs are set up with the application context before the flag is written.
            SecurePrefs.init(activity.getApplicationContext());
            SecurePrefs.putInt(AppConfig.KEY_GUIDE_SHOWN, 1);
            activity.sendNotification();
        } else {
            FloatingPermissionManager.getInstance().showNotificationDialog(activity);
        }
    }
}
