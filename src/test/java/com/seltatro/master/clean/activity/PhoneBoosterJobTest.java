/*
 * Runs the phone booster flow, starting with PhoneBoosterActivity scanning the apps installed
 * through BoosterTestApps, some of which usedNow marks as used. The scan then starts
 * PBDetailActivity, or DoneActivity with TYPE_BOOSTER when no recent app is found, and radar
 * returns whichever intent it started. PBDetailActivity lists the found apps with checkboxes.
 * Unchecking one changes the displayed total, and boosting hands the checked packages to
 * ActivityManager, shows the done layout and stores a boost time. MainActivity.boosterApps is
 * static and shared with the detail screen, so it is reset before every test, and one test fills
 * it directly instead of scanning.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.seltatro.master.clean.BoosterTestApps.clearWhitelist;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static com.seltatro.master.clean.BoosterTestApps.usedNow;
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoosterJobTest {

    @Before
    public void fresh() {
        clearWhitelist();
        // Nulling the static list makes each test's detail screen depend only on what that test's
        // scan or setup puts there.
        MainActivity.boosterApps = null;
    }

    /**
     * The scan finishes asynchronously, so waitFor polls for up to ten seconds until an activity
     * has been started. peek leaves that intent queued, and getNextStartedActivity then takes it.
     */
    private static Intent radar() throws Exception {
        final PhoneBoosterActivity radar = Robolectric.buildActivity(PhoneBoosterActivity.class).setup().get();
        waitFor(() -> shadowOf(radar).peekNextStartedActivity() != null, 10_000);
        return shadowOf(radar).getNextStartedActivity();
    }

    @Test
    public void radarFindsTheRecentAppsAndBoostStopsTheCheckedOnes() throws Exception {
        install("com.android.chat", "Chat", true, 5000);
        install("com.android.video", "Video", true, 7000);
        // Idle is installed but never passed to usedNow, so it is not counted as recent; chat and
        // video make the two expected rows.
        install("com.android.idle", "Idle", true, 100);
        install("com.android.kept", "Kept", true, 900);
        usedNow("com.android.chat");
        usedNow("com.android.video");
        usedNow("com.android.kept");
        // A whitelisted app is left off the list and out of its counts.
        SecurePrefs.putSet(AppConfig.KEY_WHITELIST, new HashSet<>(Collections.singleton("com.android.kept")));
        Intent detail = radar();
        assertEquals(PBDetailActivity.class.getName(), detail.getComponent().getClassName());

        final PBDetailActivity activity = Robolectric.buildActivity(PBDetailActivity.class, detail).setup().get();
        ListView list = activity.listView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", activity.totalView.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.pbdetail_apps)).getText().toString());
        // Unchecking a row takes one app off the total; the other one is boosted.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_phone_booster_checkbox).performClick();
        assertEquals("1", activity.totalView.getText().toString());
        // Row 0 was just unchecked, so the item at position 1 is the one still checked. After the
        // boost, its package is the one read back from the shadow ActivityManager.
        String kept = ((AppRecord) list.getAdapter().getItem(1)).getPackageName();

        activity.findViewById(R.id.phone_booster_boost).performClick();
        assertEquals(kept, shadowOf(activity.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
        waitFor(() -> activity.doneLayout.getVisibility() == View.VISIBLE, 10_000);
        assertEquals("1" + activity.appSuffix, activity.releaseSizeView.getText().toString());
        assertTrue(SecurePrefs.getLong(AppConfig.boostTimeKey) > 0);

        activity.findViewById(R.id.common_applocker_button).performClick();
        assertTrue(activity.isFinishing());
        // The ad stand-in may have started its own screen first.
        String lock = "";
        // Every started intent is drained and the last one that names a component wins, because
        // the button click can start more than one screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            lock = started.getComponent() == null ? lock : started.getComponent().getClassName();
        }
        // Either AppLockActivity or SelfGestureUnlockActivity passes, and the found class name is
        // given as the failure message.
        assertTrue(lock, lock.equals(AppLockActivity.class.getName()) || lock.equals(SelfGestureUnlockActivity.class.getName()));
    }

    @Test
    public void withNoRecentAppTheRadarOpensTheDoneScreenInsteadOfStaying() throws Exception {
        install("com.android.idle", "Idle", true, 100);
        Intent next = radar();
        assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConfig.TYPE_BOOSTER, next.getStringExtra(AppConfig.EXTRA_TYPE));
    }

    @Test
    public void fromOreoTheTotalCountsAppsSoEachRowAddsOrTakesOne() throws Exception {
        install("com.android.one", "One", true, 100);
        install("com.android.two", "Two", true, 100);
        install("com.android.three", "Three", true, 100);
        install("com.android.idle", "Idle", true, 100);
        for (String p : new String[]{"com.android.one", "com.android.two", "com.android.three"}) {
            usedNow(p);
        }
        PBDetailActivity activity = Robolectric.buildActivity(PBDetailActivity.class, radar()).setup().get();
        ListView list = activity.listView;
        CheckBox first = list.getAdapter().getView(0, null, list).findViewById(R.id.item_phone_booster_checkbox);
        CheckBox second = list.getAdapter().getView(1, null, list).findViewById(R.id.item_phone_booster_checkbox);
        first.performClick();
        second.performClick();
        // Three rows start checked. Unchecking two leaves displayedTotal at 1, and rechecking the
        // first brings it back to 2, one app per row.
        assertEquals(1, activity.displayedTotal);
        first.performClick();
        assertEquals(2, activity.displayedTotal);
        // The percentage is taken of the installed apps (four here, this app left out).
        assertEquals(Math.round(100 * (2 / 4.01)) + AppConfig.percentSuffix, activity.sizeView.getText().toString());
    }

    @Test
    public void boostingMoreThan27RowsCountsDownBeforeTheResult() throws Exception {
        // The static list is filled by hand with 30 selected records, above the 27 in the test
        // name, and KEY_APP_COUNT is set to 100. The detail screen is then built without running
        // the scan.
        MainActivity.boosterApps = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 30; i++) {
            AppRecord app = new AppRecord();
            app.setPackageName("com.example.app" + i);
            app.setSelected(true);
            MainActivity.boosterApps.add(app);
        }
        SecurePrefs.putInt(AppConfig.KEY_APP_COUNT, 100);
        PBDetailActivity activity = Robolectric.buildActivity(PBDetailActivity.class).setup().get();
        activity.findViewById(R.id.phone_booster_boost).performClick();
        // A failure in the click posts what 2 at once, while the count-down still runs.
        assertFalse(activity.handler.hasMessages(2));
        waitFor(() -> activity.doneLayout.getVisibility() == View.VISIBLE, 10_000);
        // All 30 records were selected, so once the count-down ends the result reads "30" plus
        // appSuffix.
        assertEquals("30" + activity.appSuffix, activity.releaseSizeView.getText().toString());
    }
}
