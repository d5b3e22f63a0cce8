/*
 * Implements NotificationStore by joining three things: the static cache on
 * MyNotificationLisService, the list NotificationDao keeps in SecurePrefs, and the badge updated
 * through BadgeUpdater. Raw status bar notifications go through parseNotifications to become
 * deduplicated items. removeNotification and clearAll change both the cache and the stored list,
 * then refresh the badge. Every method does nothing, or returns null, for a null context.
 * getAppIconInfo reads app records from a database first and falls back to the installed app,
 * writing what it found back so the next lookup is served from the database.
 */
package com.seltatro.master.clean;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.seltatro.master.clean.vi.MyNotificationLisService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationStoreImpl implements NotificationStore {


    /**
     * Synchronized, so saves made through the same instance run one at a time.
     */
    @Override
    public final synchronized void saveNotifications(Context context, List<NotificationItem> notifications) {
        if (context != null) {
            // A null list is written as the JSON "[]", so a later load returns an empty list
            // rather than null.
            List<NotificationItem> toSave = notifications == null ? new ArrayList<NotificationItem>() : notifications;
            NotificationDao.save(context, toSave);
        }
    }

    @Override
    public final List<NotificationItem> getNotifications(Context context) {
        // Returns null, not an empty list, when the context is null.
        return context == null ? null : NotificationDao.load(context);
    }

    @Override
    public final void setBadgeCount(Context context, int badgeCount) {
        if (context != null) {
            BadgeUpdater.update(context, badgeCount);
        }
    }

    @Override
    public final void removeNotification(Context context, NotificationItem item) {
        if (context != null && item != null) {
            // The item leaves both the in-memory cache and the stored list. The stored list is
            // then written back before the badge is updated.
            if (MyNotificationLisService.cachedNotifications != null && MyNotificationLisService.cachedNotifications.contains(item)) {
                MyNotificationLisService.cachedNotifications.remove(item);
            }

            // getNotifications returns a fresh copy from NotificationDao.load, so removing from it
            // changes nothing stored until saveNotifications writes it back.
            List<NotificationItem> notifications = this.getNotifications(context);
            if (notifications != null && notifications.contains(item)) {
                notifications.remove(item);
            }

            // When nothing was stored, notifications is null here and this save writes an empty
            // list.
            this.saveNotifications(context, notifications);
            // A non-empty list sets the badge to its size; an empty or null list takes the
            // one-argument update instead.
            if (!CollectionUtils.isEmpty(notifications)) {
                this.setBadgeCount(context, notifications.size());
            } else {
                BadgeUpdater.update(context);
            }

        }
    }

    @Override
    public final List<NotificationItem> parseNotifications(List<StatusBarNotification> statusBarNotifications) {
        // Returns null, not an empty list, for null or empty input, so callers must check for
        // null.
        List<NotificationItem> list = null;
        if (!CollectionUtils.isEmpty(statusBarNotifications)) {
            list = new ArrayList<>();
            Iterator<StatusBarNotification> iterator = statusBarNotifications.iterator();

            while (iterator.hasNext()) {
                StatusBarNotification sbn = iterator.next();
                // Each pass starts with no item. Every path that cannot build one leaves it null,
                // and the check at the end of the loop skips it.
                NotificationItem item = null;
                if (sbn != null) {
                    Notification notification = sbn.getNotification();
                    if (notification == null) {
                        item = null;
                    } else {
                        String[] texts;

                        // On API 19 and above, title and text come from the notification extras;
                        // on API 18 they come from NotificationDao; below that no item is
                        // produced.
                        if (Build.VERSION.SDK_INT >= 19) {
                            if (Build.VERSION.SDK_INT >= 19) {
                                // title and text are read from the notification extras; styled
                                // text is kept as its plain string
                                Bundle extras = notification.extras;
                                // "android.title" and "android.text" are the values of
                                // Notification.EXTRA_TITLE and Notification.EXTRA_TEXT.
                                texts = new String[]{toText(extras.getCharSequence("android.title")), toText(extras.getCharSequence("android.text"))};
                            } else {
                                texts = null;
                            }
                        } else if (Build.VERSION.SDK_INT >= 18) {
                            texts = NotificationDao.extractTexts(notification);
                        } else {
                            texts = null;
                        }

                        // Exactly two texts are required. An empty title drops the notification,
                        // while an empty text is kept.
                        if (texts != null && texts.length == 2) {
                            String title = texts[0];
                            String text = texts[1];
                            if (StringUtils.isEmpty(title)) {
                                item = null;
                            } else {
                                // Package and id alone do not make an item unique. Two posts from
                                // one app with the same id but different titles become two items,
                                // because equals also compares title and text.
                                item = new NotificationItem();
                                item.setPackageName(sbn.getPackageName());
                                item.setTitle(title);
                                item.setText(text);
                                item.setId(sbn.getId());
                                // The time records when the notification was parsed, not when it
                                // was posted.
                                item.setTime(System.currentTimeMillis());
                            }
                        } else {
                            item = null;
                        }
                    }
                }

                // Duplicates are dropped according to NotificationItem.equals, keeping the first
                // occurrence.
                if (item != null && !list.contains(item)) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    private static String toText(CharSequence text) {
        return text == null ? null : text.toString();
    }

    @Override
    public final void clearAll(Context context) {
        if (context != null) {
            // The cache is replaced only when it already exists; a null cache stays null.
            if (MyNotificationLisService.cachedNotifications != null) {
                // A new list is assigned rather than the old one cleared, so anything still
                // holding the old list keeps its contents.
                MyNotificationLisService.cachedNotifications = new CopyOnWriteArrayList<>();
            }

            SecurePrefs.init(context);
            // Blanking the key makes NotificationDao.load see an empty string and return null, so
            // the cleared state reads the same as never having saved.
            SecurePrefs.putString(AppConfig.KEY, "", new String[0]);
            // This is the same one-argument update that removeNotification makes when its list
            // ends up empty.
            BadgeUpdater.update(context);
        }
    }


    @Override
    public final AppRecord getAppIconInfo(Context context, String packageName) {
        AppRecord info = null;
        if (context != null && !StringUtils.isEmpty(packageName)) {
            SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
            info = AppInfoLoader.find(database, packageName);
            // A miss in the database falls back to the installed app. The record found is
            // inserted, so the next call for the same package is answered from the database. A
            // package that is neither stored nor installed gives null, as does an empty package
            // name, which skips both lookups.
            if (info == null) {
                info = AppInfoUtils.getInstalledAppRecord(context, packageName);
                if (info != null) {
                    AppInfoLoader.insert(database, info);
                }
            }

        }

        return info;
    }
}
