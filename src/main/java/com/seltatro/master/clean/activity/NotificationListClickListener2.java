package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class NotificationListClickListener2 implements
        View.OnClickListener {

    private final NotificationListActivity activity;

    NotificationListClickListener2(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before clearing, so it is recorded even if nothing gets cleared.
        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_NOTI_CLEAR).commit();
        NotificationListActivity.openAppLock(activity);
    }
}
