/*
 * Contract the notification cleaner uses to keep its taken notifications, turn status bar
 * notifications into items, keep the badge count in step and look up the icon record of the
 * posting app. NotificationStoreImpl implements it on top of NotificationDao and SecurePrefs.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.List;

/**
 * Store of the notifications the cleaner has taken, and the count shown for them.
 */
public interface NotificationStore {

    void saveNotifications(Context context, List<NotificationItem> notifications);

    List<NotificationItem> getNotifications(Context context);

    void setBadgeCount(Context context, int badgeCount);

    void removeNotification(Context context, NotificationItem item);

    List<NotificationItem> parseNotifications(List<StatusBarNotification> statusBarNotifications);

    void clearAll(Context context);

    AppRecord getAppIconInfo(Context context, String packageName);
}
