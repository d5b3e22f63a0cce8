/*
 * Persists the cleaner's taken notifications as Gson JSON under one SecurePrefs key, checks
 * whether the system has granted this app notification listener access, and reads title and text
 * out of a notification's extras. save and load are a round trip through that key, and each calls
 * SecurePrefs.init with the context before touching it. load hands back a fresh ArrayList, so
 * callers such as NotificationStoreImpl.removeNotification can change it without touching what is
 * stored until they save. recordNotifications fills the static pendingIntents map on
 * MyNotificationLisService, keyed by package and id.
 */
package com.seltatro.master.clean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.seltatro.master.clean.vi.MyNotificationLisService;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored list of taken notifications (Gson JSON in SecurePrefs), the listener access check and
 * the pending intents of the taken notifications.
 */
public final class NotificationDao {

    /**
     * True when a listener of this app is in the system's "enabled_notification_listeners"
     * setting, a ':'-separated list of flattened component names.
     */
    public static boolean isListenerEnabled(Context context) {
        // Settings.Secure.getString returns null when the setting is absent, so the empty check
        // comes before the split.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!StringUtils.isEmpty(enabled)) {
            for (String name : enabled.split(":")) {
                // unflattenFromString gives null for an entry with no '/' in it. Only the package
                // part is compared, so an entry such as "pkg/.AnyService" matches whenever pkg is
                // this app's package.
                ComponentName component = ComponentName.unflattenFromString(name);
                if (component != null && context.getPackageName().equals(component.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stored under AppConfig.KEY, the key that NotificationStoreImpl.clearAll blanks.
     */
    public static void save(Context context, List<NotificationItem> notifications) {
        SecurePrefs.init(context);
        SecurePrefs.putString(AppConfig.KEY, new Gson().toJson(notifications));
    }

    /**
     * Returns a list that may be changed, or null when nothing is stored or it can't be read.
     */
    public static List<NotificationItem> load(Context context) {
        SecurePrefs.init(context);
        String json = SecurePrefs.getString(AppConfig.KEY);
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON makes fromJson throw, and the catch turns that into null, so a
            // corrupt entry reads as nothing stored. The stored text "null" also gives null.
            List<NotificationItem> list = new Gson().fromJson(json, new NotificationListTypeToken().getType());
            return list == null ? null : new ArrayList<>(list);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * {title, text} from the extras that NotificationCompat keeps, or null when there are none.
     */
    public static String[] extractTexts(Notification notification) {
        Bundle extras = NotificationCompat.getExtras(notification);
        if (extras == null) {
            return null;
        }
        CharSequence title = extras.getCharSequence(NotificationCompat.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(NotificationCompat.EXTRA_TEXT);
        return new String[]{title == null ? null : title.toString(), text == null ? null : text.toString()};
    }

    /**
     * Keeps each notification's content intent under package + KEY_SEPARATOR + id, the key a tap
     * on its row reads.
     */
    public static void recordNotifications(List<StatusBarNotification> notifications) {
        for (StatusBarNotification sbn : notifications) {
            // A notification without a content intent, or without a Notification, adds no entry.
            // For package "p" and id 7 the key is "p", then KEY_SEPARATOR, then "7".
            PendingIntent intent = sbn.getNotification() == null ? null : sbn.getNotification().contentIntent;
            if (intent != null) {
                MyNotificationLisService.pendingIntents.put(sbn.getPackageName() + AppConfig.KEY_SEPARATOR + sbn.getId(), intent);
            }
        }
    }
}
