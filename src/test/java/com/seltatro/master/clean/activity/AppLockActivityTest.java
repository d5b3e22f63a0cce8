/*
 * Drives the app-lock screens through Robolectric: the entry card on CompletedActivity, the app
 * list in AppLockActivity with its lock toggles, the usage-access prompt, and changing the pattern
 * in GestureLockSettingActivity. Every test resets the preferences and installs three apps. Locked
 * packages are read back from the set that SecurePrefs holds under LOCKED_PACKAGES_KEY. Whether a
 * tap locks at once or first opens the pattern setting depends on whether a pattern is stored, so
 * tests store one just before delivering the setting's result.
 */
package com.seltatro.master.clean.activity;

import static com.seltatro.gesture.GestureLockLayoutTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;
import java.util.Set;

/** Jobs: the app-lock entry, the app list with its lock toggles (AppLockActivity), "modify pattern". */
@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {
    /**
     * Labels put Alpha notes before Zeta chat, so NOTES's row comes before CHAT's; Settings is
     * expected at the top of the list.
     */
    private static final String NOTES = "com.alpha.notes";
    private static final String CHAT = "com.zeta.chat";
    private static final String SETTINGS = "com.android.settings";

    @Before
    public void setUp() throws Exception {
        LockTestSupport.resetPrefs();
        LockTestSupport.installApp(CHAT, "Zeta chat");
        LockTestSupport.installApp(NOTES, "Alpha notes");
        LockTestSupport.installApp(SETTINGS, "Settings");
    }

    /**
     * The list loads in the background; the method idles up to 400 rounds of 10 ms until the
     * adapter appears.
     */
    private AppLockActivity start() throws Exception {
        AppLockActivity activity = Robolectric.setupActivity(AppLockActivity.class);
        for (int i = 0; i < 400 && activity.adapter == null; i++) {
            LockTestSupport.idle(10);
        }
        return activity;
    }

    private String label(AppLockActivity activity, int row) {
        // Rows hold AppRecord items; the label is the name shown.
        return ((AppRecord) activity.adapter.getItem(row)).getLabel();
    }

    private void tapLock(AppLockActivity activity, int row) {
        ListView list = activity.findViewById(R.id.app_lock_listview);
        ListAdapter adapter = list.getAdapter();
        // Inflates a fresh row for that position and clicks its lock icon, which runs the same
        // handler as the list's own row.
        adapter.getView(row, null, list).findViewById(R.id.item_app_lock_ivlock).performClick();
    }

    private Set<String> locked() {
        Set<String> set = SecurePrefs.init(null).getSet(AppConfig.LOCKED_PACKAGES_KEY);
        // The set is absent before anything is locked, so null becomes an empty set.
        return set == null ? Collections.<String>emptySet() : set;
    }

    @Test
    public void entryCardOpensTheListWithoutAPatternAndTheSelfUnlockWithOne() {
        CompletedActivity done = Robolectric.setupActivity(CompletedActivity.class);
        done.findViewById(R.id.completed_consapplock).performClick();
        // Without a stored pattern the card opens the list directly; once a pattern is stored, the
        // same card opens the self-unlock screen first.
        assertEquals(AppLockActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
        CompletedActivity again = Robolectric.setupActivity(CompletedActivity.class);
        again.findViewById(R.id.completed_consapplock).performClick();
        assertEquals(SelfGestureUnlockActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsRecommendedAppsFirstAndLocksAfterAPatternIsSet() throws Exception {
        LockTestSupport.setUsageAccess(true);
        AppLockActivity activity = start();
        // Settings comes first, then the other apps by label.
        assertEquals("Settings", label(activity, 0));
        assertEquals("Alpha notes", label(activity, 1));
        assertEquals("Zeta chat", label(activity, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_lock_tvlocked).getVisibility());

        // No pattern yet: the pattern setting opens, and its result 1 locks the app.
        tapLock(activity, 2);
        // The tap opens the pattern setting for a result and locks nothing yet.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GestureLockSettingActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(locked().isEmpty());
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
        // Result code 1, with a pattern now stored, locks the app tapped earlier and sets the
        // counter to 1.
        shadowOf(activity).receiveResult(request.intent, 1, null);
        assertEquals(Collections.singleton(CHAT), locked());
        assertEquals("1", ((TextView) activity.findViewById(R.id.app_lock_tvlockedapps)).getText().toString());
        // The locking panel shows once at least one app is locked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_lock_linlocking).getVisibility());

        // With a pattern each tap toggles at once.
        tapLock(activity, 0);
        assertEquals(2, locked().size());
        tapLock(activity, 2);
        tapLock(activity, 0);
        // Tapping both rows again unlocks them, leaving nothing locked.
        assertTrue(locked().isEmpty());
        // With none locked, the locking panel hides and the locked heading shows again.
        assertEquals(View.GONE, activity.findViewById(R.id.app_lock_linlocking).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_lock_tvlocked).getVisibility());
    }

    @Test
    public void withoutUsageAccessATapAsksForItThenForAPattern() throws Exception {
        LockTestSupport.setUsageAccess(false);
        AppLockActivity activity = start();
        tapLock(activity, 1);
        // Without usage access a tap locks nothing and opens the permission dialog instead.
        assertTrue(locked().isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.applock_permission),
                ((TextView) dialog.findViewById(R.id.dialog_tvtext)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Confirming the dialog starts the system usage-access settings for a result.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // Access granted in the settings: back in the list, the pattern setting opens.
        LockTestSupport.setUsageAccess(true);
        long now = System.currentTimeMillis();
        // Adds a daily usage record for NOTES to the shadow UsageStatsManager, on top of granting
        // access.
        shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(NOTES).setFirstTimeStamp(now - 3600000L).setLastTimeStamp(now).build());
        // The settings screen returns code 0; once back, the activity goes on to the pattern
        // setting for the app tapped before.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GestureLockSettingActivity.class.getName(), request.intent.getComponent().getClassName());

        // The pattern set: the tapped app is locked and stored.
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
        shadowOf(activity).receiveResult(request.intent, 1, null);
        assertEquals(Collections.singleton(NOTES), locked());
        assertEquals("1", ((TextView) activity.findViewById(R.id.app_lock_tvlockedapps)).getText().toString());
    }

    @Test
    public void modifyPatternSetsANewOne() throws Exception {
        // A stored pattern makes the header's modify control visible.
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
        AppLockActivity activity = start();
        View modify = activity.findViewById(R.id.activity_header_setting);
        assertEquals(View.VISIBLE, modify.getVisibility());
        modify.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The modify control starts the setting with request code 2.
        assertEquals(2, request.requestCode);

        GestureLockSettingActivity setting =
                Robolectric.buildActivity(GestureLockSettingActivity.class, request.intent).setup().get();
        // Started with the modify intent, the setting screen asks for a new pattern.
        assertEquals(setting.getString(R.string.draw_new_gesture_unlock),
                ((TextView) setting.findViewById(R.id.tv_setting_hint)).getText().toString());
        GestureLockLayout layout = setting.findViewById(R.id.l_gesture_view);
        // Cells 6, 7, 8, 5 are drawn twice to confirm the pattern, with idle time between the two
        // draws so the first one is handled.
        draw(layout, 6, 7, 8, 5);
        LockTestSupport.idle(200);
        draw(layout, 6, 7, 8, 5);
        // Result code 3 reports the change, and no service is started.
        assertEquals(3, shadowOf(setting).getResultCode());
        assertNull(shadowOf(setting).getNextStartedService());
        // The pattern is stored encrypted under PATTERN_KEY as the list text of its cell indexes.
        assertEquals("[6, 7, 8, 5]", CryptoUtil.decrypt(SecurePrefs.getString(AppConfig.PATTERN_KEY), AppConfig.CRYPTO_KEY));
    }
}
