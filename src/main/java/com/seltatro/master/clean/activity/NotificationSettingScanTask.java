/*
 * Builds a map from integer keys to lists of AppInfo with AppGrouper.groupApps on the timer's
 * thread, then posts it to the activity's handler as a what-1 message, so the activity can use the
 * grouping on the handler's thread.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.AppGrouper;
import com.seltatro.master.clean.AppInfo;

import java.util.List;
import java.util.Map;
import java.util.TimerTask;

final class NotificationSettingScanTask extends TimerTask {

    private final NotificationSettingActivity activity;

    NotificationSettingScanTask(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<Integer, List<AppInfo>> groupAppInfoMap = AppGrouper.groupApps(activity);
        Message m = Message.obtain();
        m.what = 1;
        m.obj = groupAppInfoMap;
        activity.handler.sendMessage(m);
    }
}
