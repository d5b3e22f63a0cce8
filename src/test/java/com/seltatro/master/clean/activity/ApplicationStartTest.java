/*
 * Checks the start-up work of the application object: the crash handler set as the default
 * uncaught-exception handler, the notification channel, and enabling of the notification listener
 * component from the secure setting. The About screen is also covered. Robolectric creates the
 * application before each test body. The first test therefore only inspects the result, while the
 * second calls onCreate() again by hand around a change to the secure setting.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.seltatro.master.clean.CrashHandler;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.vi.MyNotificationLisService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startingTheAppInstallsCrashHandlerAndCreatesTheChannel() {
        CQuanApplication app = (CQuanApplication) RuntimeEnvironment.getApplication();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by IntentKeys.CHANNEL_ID; a null here means onCreate never
        // created it.
        NotificationChannel channel = manager.getNotificationChannel(IntentKeys.CHANNEL_ID);
        assertNotNull(channel);
        assertEquals(app.getString(R.string.notification_cleaner), channel.getName().toString());
    }

    @Test
    public void enabledListenerIsToggledAndEndsEnabled() {
        CQuanApplication app = (CQuanApplication) RuntimeEnvironment.getApplication();
        ComponentName listener = new ComponentName(app, MyNotificationLisService.class);
        PackageManager pm = app.getPackageManager();
        // A second onCreate with enabled_notification_listeners unset exercises the branch that
        // leaves the component untouched.
        app.onCreate();
        // Not enabled in the secure setting: the component is left alone.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(listener));

        // The setting holds only this component's flattened name, which is what marks the listener
        // as enabled for the next onCreate.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                listener.flattenToString());
        app.onCreate();
        // Only the final state is asserted; any intermediate disable during the toggle is not
        // observed.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener));
    }

    @Test
    public void aboutShowsItsScreenAndTheBackHeaderFinishesIt() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.9", ((TextView) activity.findViewById(R.id.about_tvversion)).getText().toString());
        assertEquals(activity.getString(R.string.about),
                ((TextView) activity.findViewById(R.id.activity_header_lable)).getText().toString());
        // The header's back view must finish the activity rather than start another screen.
        activity.findViewById(R.id.activity_header_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
