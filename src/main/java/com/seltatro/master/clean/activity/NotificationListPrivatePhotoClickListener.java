/*
 * Click listener for the private-photo entry on the notification list. It tracks an event through
 * EventLogger, then starts the activity's cleanHelper load timer.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;

final class NotificationListPrivatePhotoClickListener implements View.OnClickListener {
    final NotificationListActivity activity;

    NotificationListPrivatePhotoClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is tracked before clean runs, so it is recorded even if cleaning fails.
        EventLogger.with(activity).event(IntentKeys.NOTIFICATION_EVENT).track();
        // Only the timer starts here; the loading itself runs inside cleanHelper.
        activity.cleanHelper.startLoadTimer();
    }
}
