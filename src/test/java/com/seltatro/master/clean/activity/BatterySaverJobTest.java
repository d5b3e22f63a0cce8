/*
 * Tests the battery saver screen. Each installed package is marked as used now so the scan puts it
 * in the grid. After a save, the test reads which package the shadow ActivityManager recorded as
 * stopped, then opens the done screen from the started intent. The whitelist is cleared before
 * every test so that each test starts with an empty one; the whitelist test then adds its entry
 * before the scan runs.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.WhitelistPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.clearWhitelist;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static com.seltatro.master.clean.BoosterTestApps.usedNow;
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverJobTest {

    @Before
    public void noWhitelist() {
        clearWhitelist();
    }

    private static BatterySaverActivity scanned(String... packages) throws Exception {
        for (String p : packages) {
            // The label equals the package name and the size is 100; usedNow gives the scan a
            // recent usage record for the package.
            install(p, p, false, 100);
            usedNow(p);
        }
        final BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        // The grid's adapter is only set once the scan finishes, so this polls for up to 10 s.
        waitFor(() -> activity.appGrid.getAdapter() != null, 10_000);
        return activity;
    }

    @Test
    public void savingStopsTheCheckedAppsAndTheDoneScreenShowsTheCount() throws Exception {
        final BatterySaverActivity activity = scanned("com.example.music", "com.example.radio");
        GridView grid = activity.appGrid;
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(activity.saveButton.isClickable());
        // Unticking one leaves it running; the other is stopped.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_battery_saver_checkbox).performClick();
        // These are read after unticking, so row 0 is the kept app and row 1 the stopped one.
        String kept = ((AppRecord) grid.getAdapter().getItem(0)).getPackageName();
        String stopped = ((AppRecord) grid.getAdapter().getItem(1)).getPackageName();
        // savedAmount counts the ticked apps: two scanned, one unticked, leaving 1.
        assertEquals(1, activity.savedAmount);

        activity.saveButton.performClick();
        // peek leaves the intent queued so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        // getBackgroundPackage is the last package passed to killBackgroundProcesses, so it must
        // be the ticked app and not the unticked one.
        assertEquals(stopped, shadowOf(activity.activityManager).getBackgroundPackage());
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatterySavingDoneActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(!kept.equals(stopped));

        // The done intent is passed in so the done screen reads the count from its extras and
        // shows "1".
        BatterySavingDoneActivity doneScreen = Robolectric.buildActivity(BatterySavingDoneActivity.class, done).setup().get();
        assertEquals("1", ((TextView) doneScreen.findViewById(R.id.battery_saving_done_tvapps)).getText().toString());
        // Building the done screen stores a time greater than zero under KEY_ENTER.
        assertTrue(SecurePrefs.getLong(IntentKeys.KEY_ENTER) > 0);
        doneScreen.findViewById(R.id.common_photomanager_button).performClick();
        assertEquals(PictureManagerActivity.class.getName(),
                shadowOf(doneScreen).getNextStartedActivity().getComponent().getClassName());
        // The picture manager button both starts PictureManagerActivity and finishes the done
        // screen.
        assertTrue(doneScreen.isFinishing());
    }

    @Test
    public void whitelistedAppsAreShownButNotStopped() throws Exception {
        // The whitelist is written before the scan, so the scan already sees the package as
        // whitelisted.
        new WhitelistPresenter(app()).addToWhitelist(new HashSet<>(Collections.singleton("com.example.keep")));
        final BatterySaverActivity activity = scanned("com.example.keep");
        activity.saveButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        // Null means no kill call was made at all, even though saving went through to a started
        // activity.
        assertNull(shadowOf(activity.activityManager).getBackgroundPackage());
    }
}
