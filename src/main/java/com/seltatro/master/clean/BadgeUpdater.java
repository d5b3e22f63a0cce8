/*
 * Posts or removes one fixed notification. update(context, count) builds it on
 * AppConfig.CHANNEL_ID with a pluralized count text and NotificationListActivity as the tap
 * target. Reposting with the same id replaces the earlier notification rather than adding another.
 * update(context) cancels it. The manager is fetched from the context on every call, so the class
 * holds no state.
 */
package com.seltatro.master.clean;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.seltatro.master.clean.activity.NotificationListActivity;

/**
 * The cleaner's own summary notification (id 11): how many notifications it has taken. A tap opens
 * the list.
 */
public final class BadgeUpdater {

    public static final int NOTIFICATION_ID = 11;

    public static void update(Context context, int count) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        // Lets the activity start from the notification, which is outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 11 with FLAG_UPDATE_CURRENT means repeat calls reuse one PendingIntent and
        // refresh its intent. FLAG_IMMUTABLE keeps others from changing it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // getQuantityString picks the plural form from the first count and formats it with the
        // second. For example, 1 selects the one form and 3 selects the other form, with 3 filled
        // in.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppConfig.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_cleaner))
                .setContentText(context.getResources().getQuantityString(R.plurals.noti_blocked_count, count, count))
                .setNumber(count)
                .setContentIntent(contentIntent);
        manager(context).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Nothing left to show: the summary is removed.
     */
    public static void update(Context context) {
        manager(context).cancel(NOTIFICATION_ID);
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
