/*
 * Runs the whitelist add flow across two activities. The list screen asks the add screen for a
 * result, and the add screen's confirm finishes it with RESULT_OK. Given that result, the list
 * screen reloads to show both apps, and the store then holds the new package.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.activity.AddWhitelistActivity;
import com.seltatro.master.clean.activity.OptiWhitelistActivity;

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
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddWhitelistJobTest {

    @Before
    public void noWhitelist() {
        // The whitelist store outlives a single test, so it is emptied first or the count of 2
        // below could differ.
        clearWhitelist();
    }

    @Test
    public void confirmedAppsFromTheAddScreenAreAddedToTheWhitelist() throws Exception {
        install("com.example.mail", "Mail", false, 100);
        install("com.example.game", "Game", false, 100);
        // Whitelists Mail directly, so the list screen opens with one entry.
        new WhitelistPresenter(app()).addToWhitelist(new HashSet<>(Collections.singleton("com.example.mail")));
        OptiWhitelistActivity activity = Robolectric.buildActivity(OptiWhitelistActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.opti_whitelist_listview);
        // The list fills on a worker thread; waitFor pumps the main looper until the adapter is
        // set.
        waitFor(() -> list.getAdapter() != null, 5000);
        activity.findViewById(R.id.opti_whitelist_add).performClick();
        // The add button starts the add screen for a result. The same intent is reused below, so
        // receiveResult matches this request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        AddWhitelistActivity add = Robolectric.buildActivity(AddWhitelistActivity.class, request).setup().get();
        // The add screen holds one fragment: the tab whose selection and confirm button are driven
        // here.
        WhitelistFragment tab = (WhitelistFragment) add.getSupportFragmentManager().getFragments().get(0);
        // Checks Game through a listener bound to the tab, as ticking a row would.
        new WhitelistSelectionListener(tab).onItemChecked(true, new AppInfo("com.example.game", "Game", null));
        tab.confirmButtonLayout.performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Hands the add screen's result intent back to the list screen, as the system does after a
        // finish.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Mail plus Game; the count label must show the same total.
        waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        assertEquals("2", ((TextView) activity.findViewById(R.id.opti_whitelist_tvnum)).getText().toString());
        assertTrue(PackageFilter.isWhitelisted("com.example.game"));
    }
}
