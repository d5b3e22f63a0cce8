/*
 * Tests the main screen's buttons and drawer items, which open their screens, and the booster
 * entry's usage-access gate. grantUsageAccess adds a daily usage record to the shadow
 * UsageStatsManager, and its presence is what the screen reads as access. nextStarted takes the
 * next started activity's class name, or null, so each click is checked on its own.
 * onActivityResult with request code 8 stands for coming back from the usage settings.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static void grantUsageAccess(Context context) {
        // The record covers the last 30 seconds for package a.b; any package name works, since
        // only the presence of a record counts.
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        ((ShadowUsageStatsManager) shadowOf(usm)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("a.b")
                        .setFirstTimeStamp(now - 30000).setLastTimeStamp(now).build());
    }

    private static String nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Taking the intent removes it from the queue, so each call sees only what the latest
        // click started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeButtonsAndDrawerOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_btncleanup).performClick();
        assertEquals(ScanningActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.main_common_fun).performClick();
        assertEquals(CommonFunActivity.class.getName(), nextStarted(activity));

        // The menu icon slides the drawer open (the slide needs drawing, which the host skips).
        activity.findViewById(R.id.main_ivmenu).performClick();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.main_navi);
        // The two arrays are parallel: items[i] must open screens[i].
        int[] items = {R.id.menu_whitelist, R.id.menu_privacy_policy, R.id.menu_about};
        Class<?>[] screens = {OptiWhitelistActivity.class, PrivacyPolicyActivity.class, AboutActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(navigation.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), nextStarted(activity));
        }
    }

    @Test
    public void openFeatureAsksForAccessThenOpensTheBoosterOrTheDoneScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No usage access: the permission guide's dialog, nothing started.
        activity.findViewById(R.id.main_linbooster).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.phone_boost_permission),
                ((TextView) dialog.findViewById(R.id.dialog_tvtext)).getText().toString());
        // With the guide dialog showing and no access, the click must not start the booster.
        assertEquals(null, nextStarted(activity));
        // The dialog is dismissed so it does not stay open while the next click is checked.
        dialog.dismiss();

        grantUsageAccess(activity);
        activity.findViewById(R.id.main_linbooster).performClick();
        assertEquals(PhoneBoosterActivity.class.getName(), nextStarted(activity));

        // Boosted a minute ago: the done screen of the booster instead.
        SecurePrefs.init(activity);
        // A boost one minute ago makes the same button open DoneActivity with TYPE_BOOSTER instead
        // of the booster.
        SecurePrefs.putLong(AppConfig.boostTimeKey, System.currentTimeMillis() - 60000L);
        activity.findViewById(R.id.main_linbooster).performClick();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(AppConfig.TYPE_BOOSTER, done.getStringExtra(AppConfig.EXTRA_TYPE));
    }

    @Test
    public void backFromUsageSettingsOpensTheBoosterOnlyWhenGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returning with request code 8 and no usage record starts nothing; the same call after
        // grantUsageAccess opens the booster.
        activity.onActivityResult(8, 0, null);
        assertEquals(null, nextStarted(activity));
        grantUsageAccess(activity);
        activity.onActivityResult(8, 0, null);
        assertEquals(PhoneBoosterActivity.class.getName(), nextStarted(activity));
    }
}
