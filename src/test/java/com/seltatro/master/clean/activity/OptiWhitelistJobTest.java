/*
 * Covers OptiWhitelistActivity using the BoosterTestApps helpers. Apps are installed, some are
 * written to the whitelist through WhitelistPresenter, and open builds the activity and waits
 * until its load sets whitelistItems. The tests cover the empty view against the filled list and
 * count, the retry path after a load that throws, and removing rows with each row's remove button.
 * The activity's presenter field is swapped or called directly to force failures, so these tests
 * depend on presenter, whitelistItems and startLoading being reachable from the test package.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.seltatro.master.clean.AppInfo;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.WhitelistContract;
import com.seltatro.master.clean.WhitelistPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.clearWhitelist;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OptiWhitelistJobTest {

    @Before
    public void noWhitelist() {
        // The whitelist store outlives a single test, so it is cleared first; otherwise packages
        // left by an earlier test would show up as rows.
        clearWhitelist();
    }

    /**
     * Uses the same WhitelistPresenter type the activity holds, so the entries land in the store
     * the activity loads from.
     */
    private static void whitelist(String... packages) {
        new WhitelistPresenter(app()).addToWhitelist(new HashSet<>(Arrays.asList(packages)));
    }

    /**
     * whitelistItems stays null until the load finishes, so waitFor polls it for up to 5000 ms
     * before the list is read.
     */
    private static OptiWhitelistActivity open() throws Exception {
        final OptiWhitelistActivity activity = Robolectric.buildActivity(OptiWhitelistActivity.class).setup().get();
        waitFor(() -> activity.whitelistItems != null, 5000);
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.opti_whitelist_listview);
    }

    @Test
    public void whitelistShowsTheStoredAppsWithTheirCountOrTheEmptyView() throws Exception {
        // Mail is installed but not yet whitelisted, so the first screen should show con_empty.
        // The second, opened after whitelisting, should show one row.
        install("com.example.mail", "Mail", false, 100);
        OptiWhitelistActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.con_empty).getVisibility());

        whitelist("com.example.mail");
        OptiWhitelistActivity activity = open();
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.opti_whitelist_tvnum)).getText().toString());
        assertEquals("com.example.mail", ((AppInfo) list(activity).getAdapter().getItem(0)).getPackageName());
    }

    @Test
    public void aFailedLoadShowsTheRetryTextAndRetryLoadsAgain() throws Exception {
        install("com.example.mail", "Mail", false, 100);
        whitelist("com.example.mail");
        final OptiWhitelistActivity activity = open();
        WhitelistContract working = activity.presenter;
        // The replacement presenter throws from load and does nothing in its other methods.
        // startLoading must therefore take the failure branch, which shows empty_tvretry and the
        // get_whitelist_failed text.
        activity.presenter = new WhitelistContract() {
            public List<AppInfo> load() { throw new IllegalStateException("store unreadable"); }
            public List<AppInfo> addToWhitelist(HashSet<String> packages) { return null; }
            public boolean removeFromWhitelist(String packageName) { return false; }
        };
        activity.startLoading();
        View retry = activity.findViewById(R.id.empty_tvretry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE, 5000);
        assertEquals(activity.getString(R.string.get_whitelist_failed),
                ((android.widget.TextView) activity.findViewById(R.id.empty_tv)).getText().toString());

        activity.presenter = working;
        // whitelistItems is reset to null so the following waitFor detects the retried load
        // finishing instead of passing on the stale value.
        activity.whitelistItems = null;
        retry.performClick();
        waitFor(() -> activity.whitelistItems != null, 5000);
        assertEquals(1, list(activity).getAdapter().getCount());
    }

    @Test
    public void removeTakesTheAppOffTheListAndTheStoreOrShowsTheRefusal() throws Exception {
        install("com.example.mail", "Mail", false, 100);
        install("com.example.maps", "Maps", false, 100);
        whitelist("com.example.mail", "com.example.maps");
        OptiWhitelistActivity activity = open();
        ListView list = list(activity);
        String first = ((AppInfo) list.getAdapter().getItem(0)).getPackageName();
        // getView is called with no convertView, so the remove button belongs to a freshly bound
        // row for position 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_whitelist_remove).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(PackageFilter.isWhitelisted(first));

        // The store no longer holds the other one either: the presenter refuses and the row stays.
        String second = ((AppInfo) list.getAdapter().getItem(0)).getPackageName();
        // Calling the presenter directly changes the store without refreshing the adapter. The row
        // stays listed, and the button press below reaches a package the store no longer holds.
        activity.presenter.removeFromWhitelist(second);
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_whitelist_remove).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(activity.getString(R.string.remove_failed), ShadowToast.getTextOfLatestToast());
    }
}
