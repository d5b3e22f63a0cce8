/*
 * Routes the notification tile. After EVENT_NOTIFICATION_CLICK is sent, notification listener
 * access and the stored KEY_NOTIFY_STATE choose between NotificationGuideActivity and
 * NotificationListActivity.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StatsEventFactory;

final class CommonFunNotificationClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunNotificationClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    /**
     * The click is tracked before routing.
     */
    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity)
                .track(AppConfig.EVENT_NOTIFICATION_CLICK).send();
        // Access is checked with the application context on every click, so granting it takes
        // effect on the next tap.
        boolean hasAccess = NotificationDao.isListenerEnabled(activity.getApplicationContext());
        // Without access the user always goes to the guide. With access, state 0 opens the guide
        // with source 10, and any other state opens the list.
        if (hasAccess) {
            // Read only when access exists. Example: with access and state 0 the guide opens with
            // source 10; with state 1 the list opens.
            int state = SecurePrefs.getInt(AppConfig.KEY_NOTIFY_STATE);
            if (state == 0) {
                // This is the only guide launch that carries EXTRA_SOURCE; the no-access path goes
                // through openActivity without it.
                Intent intent = new Intent(activity, NotificationGuideActivity.class);
                intent.putExtra(AppConfig.EXTRA_SOURCE, 10);
                activity.startActivity(intent);
            } else {
                CommonFunActivity.openActivity(activity, NotificationListActivity.class);
            }
        } else {
            CommonFunActivity.openActivity(activity, NotificationGuideActivity.class);
        }
    }
}
