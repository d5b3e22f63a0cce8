/*
 * Handles a tap on a row of the notification list. It removes that item from the list, then tries
 * to reopen the notification's app through the PendingIntent stored for it in the service's static
 * map. It falls back to launching the app by package name when no entry exists, the stored intent
 * is null, or sending it fails.
 */
package com.seltatro.master.clean.activity;

import android.app.PendingIntent;
import android.view.View;
import android.widget.AdapterView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.NotificationItem;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.vi.MyNotificationLisService;

// List中的消息放入通知栏
final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationListActivity activity;

    NotificationItemClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops a stale position from being used; for example, a tap on row 3 after the list has
        // shrunk to 3 items returns here, since position must be below size().
        if (CollectionUtils.isEmpty(activity.notifications) || position >= activity.notifications.size()) {
            return;
        }
        NotificationItem notificationItem = activity.notifications.get(position);
        if (notificationItem != null) {
            String packageName = notificationItem.getPackageName();
            if (!StringUtils.isEmpty(packageName)) {
                // The item is removed from the list before its app is opened.
                NotificationListActivity.deleteNotification(activity, notificationItem);
                int notificationId = notificationItem.getId();
                // The lookup key joins the package name, the separator and the notification id;
                // for id 7 it is the package name, then the separator, then 7.
                String key = packageName + AppConfig.KEY_SEPARATOR
                        + notificationId;
                if (!StringUtils.isEmpty(key)) {
                    if (MyNotificationLisService.pendingIntents != null &&
                            MyNotificationLisService.pendingIntents.containsKey(key)) {
                        PendingIntent pendingIntent = MyNotificationLisService.pendingIntents.get(key);
                        // Each entry is removed once it is read, so a stored intent serves at most
                        // one tap.
                        MyNotificationLisService.pendingIntents.remove(key);
                        if (pendingIntent != null) {
                            try {
                                pendingIntent.send();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                NotificationListActivity.launchApp(activity, packageName);
                            }
                        } else {
                            NotificationListActivity.launchApp(activity, packageName);
                        }
                    } else {
                        NotificationListActivity.launchApp(activity, packageName);
                    }
                }
            }
        }
    }
}
