/*
 * Drives NotificationGuideActivity under Robolectric through two ways of reaching the notification
 * list. The first test starts it with source extra 10 and the cleaner stored as off, and expects
 * one tap on the clean-now button to do four things: turn the cleaner on, post a notification
 * under id 10011, start NotificationListActivity and finish. The second test starts it with no
 * extras and expects the tap to raise a confirm dialog and then open the listener settings screen
 * for a result. It goes on the same way only once a result comes back with listener access
 * recorded in the secure settings.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.vi.MyNotificationLisService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifyGuideActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Stored values from an earlier test could otherwise leak into this one's asserts on
        // KEY_ENABLED, so the prefs are reset first.
        LockTestSupport.resetPrefs();
        context = RuntimeEnvironment.getApplication();
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void turnOnModeSwitchesTheCleanerOnPostsTheDemoAndOpensTheList() {
        // SecurePrefs is initialised here because this test writes to it before any activity is
        // built; the second test never writes prefs directly.
        SecurePrefs.init(context);
        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 0);
        Intent intent = new Intent(context, NotificationGuideActivity.class).putExtra(AppConfig.EXTRA_SOURCE, 10);
        NotificationGuideActivity activity = Robolectric.buildActivity(NotificationGuideActivity.class, intent).setup().get();

        activity.findViewById(R.id.noti_guide_recleannow).performClick();

        assertEquals(1, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
        // The shadow NotificationManager is looked up by id, so a notification posted under 10011
        // is how the test tells the tap went through.
        assertNotNull(shadowOf(notifications()).getNotification(10011));
        assertEquals(NotificationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAccessItOpensTheListenerSettingsAndGoesOnOnceGranted() {
        NotificationGuideActivity activity = Robolectric.buildActivity(NotificationGuideActivity.class).setup().get();
        activity.findViewById(R.id.noti_guide_recleannow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        // This pops the startActivityForResult call made after the dialog confirm. It gives both
        // the intent and request code 8, and receiveResult must be fed both back.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());
        assertEquals(8, settings.requestCode);

        // Back without access: nothing happens.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(notifications()).getNotification(10011));
        assertFalse(activity.isFinishing());

        // The listener component is written into the secure settings under its flattened name. The
        // second result is identical to the first, RESULT_CANCELED both times, so only this
        // setting can make the outcome differ.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, MyNotificationLisService.class).flattenToString());
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertNotNull(shadowOf(notifications()).getNotification(10011));
        assertEquals(NotificationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
