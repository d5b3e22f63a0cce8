/*
 * Guides the user toward notification cleaning. It wires the reclean button to a listener holding
 * this activity, keeps the launching intent's type extra in source, and sends a show event. When a
 * result for request code 8 arrives and the notification listener is enabled, sendNotification
 * posts a notification and hands over to NotificationListActivity, finishing this screen. Code 7
 * only cancels the permission manager's settings timer, and onDestroy releases the manager's hold
 * on this activity.
 */
package com.seltatro.master.clean.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RelativeLayout;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StatsEventFactory;

public class NotificationGuideActivity extends AppCompatBaseActivity {
    private RelativeLayout recleanButton;
    /**
     * Package-private; holds the EXTRA_TYPE value from the launching intent, or 0 when the intent
     * or the extra is missing.
     */
    int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_guide);
        setHeaderTitle(getResources().getString(R.string.notification_cleaner));
        recleanButton = findViewById(R.id.noti_guide_recleannow);
        recleanButton.setOnClickListener(new NotificationGuideClickListener(this));
        Intent intent = this.getIntent();
        // getIntExtra falls back to 0 when the key is absent, so only a null intent needs this
        // check.
        if (intent != null) {
            source = intent.getIntExtra(AppConfig.EXTRA_TYPE, 0);
        }
        StatsEventFactory.createEvent(this).setName(AppConfig.EVENT_NOTI_GUIDE_SHOW).send();
    }

    @Override
    protected void onDestroy() {
        FloatingPermissionManager.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 7:
                FloatingPermissionManager.getInstance().cancelSettingsTimer();
                break;
            case 8:
                FloatingPermissionManager.getInstance().stopChecking();
                // The notification is posted only if the listener is enabled when the result
                // arrives; otherwise the guide stays open.
                if (NotificationDao.isListenerEnabled(this)) {
                    sendNotification();
                }
                break;
        }
    }

    final void sendNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = AppConfig.CHANNEL_ID;
        Notification notification;
        // On API 26 and later a notification needs a channel id to be shown, so the builder takes
        // one; older versions use the constructor without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle(null)
                    .setContentText(null)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(null).build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(null)
                    .setContentText(null)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setContentIntent(null).build();
        }
        // A fixed id means that a later notify with the same id replaces this notification instead
        // of adding another.
        notificationManager.notify(10011, notification);
        // The list screen is started before finish, so it takes this guide's place on the back
        // stack.
        startActivity(new Intent(this, NotificationListActivity.class));
        finish();
    }
}
