/*
 * Checks which screen the notification-cleaner tile on CommonFunActivity opens, depending on
 * listener access and the stored KEY_ENABLED flag. The single test changes that state between taps
 * on the same hub, so the order matters: no access first, then access with the cleaner off, then
 * on.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.vi.MyNotificationLisService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyEntryTest {

    /**
     * Each tap pops the intent it started, so every check sees only its own tap's intent.
     */
    private Intent tap(CommonFunActivity hub) {
        hub.findViewById(R.id.common_fun_notificleaner).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void theHubTileOpensTheGuideTheTurnOnGuideOrTheList() throws Exception {
        LockTestSupport.resetPrefs();
        Context context = RuntimeEnvironment.getApplication();
        CommonFunActivity hub = Robolectric.buildActivity(CommonFunActivity.class).setup().get();

        Intent noAccess = tap(hub);
        assertEquals(NotificationGuideActivity.class.getName(), noAccess.getComponent().getClassName());
        // 0 is also the default given here, so this passes whether the source extra is 0 or
        // missing.
        assertEquals(0, noAccess.getIntExtra(AppConfig.EXTRA_SOURCE, 0));

        // Listing this app's listener service in the secure setting makes listener access count as
        // granted.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, MyNotificationLisService.class).flattenToString());
        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 0);
        Intent off = tap(hub);
        assertEquals(NotificationGuideActivity.class.getName(), off.getComponent().getClassName());
        // With access but the cleaner off, the guide opens with source 10.
        assertEquals(10, off.getIntExtra(AppConfig.EXTRA_SOURCE, 0));

        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 1);
        // With the cleaner enabled the tile goes straight to the list.
        assertEquals(NotificationListActivity.class.getName(), tap(hub).getComponent().getClassName());
    }
}
