/*
 * Tests the app manager screen under Robolectric against three fake installs. They check the
 * sorted list, the app count, the summed size and the uninstall flow. Every test starts with
 * open(), which installs the packages before the activity is built and then polls until the
 * activity's apps field is set. removed() stands in for the system finishing an uninstall: it
 * drops the package from the shadow package manager, then broadcasts ACTION_PACKAGE_REMOVED for
 * it. Uninstall requests are read back as ACTION_DELETE intents from the shadow activity's queue
 * of started activities.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerJobTest {

    private AppManagerActivity open() throws Exception {
        // The sizes 3000, 1000 and 2000 sum to the 6000 the first test expects, and Phone is
        // installed with the flag set to true yet still appears as a row.
        install("com.example.notes", "Notes", false, 3000);
        install("com.example.atlas", "Atlas", false, 1000);
        install("com.android.phone", "Phone", true, 2000);
        final AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Polls for up to 5000 ms because apps is not yet filled when setup() returns. A null apps
        // past the timeout fails the test here.
        waitFor(() -> activity.apps != null, 5000);
        return activity;
    }

    private static String label(ListView list, int row) {
        // Adapter items are cast to AppRecord, so the helper only works while the adapter holds
        // AppRecord rows.
        return ((AppRecord) list.getAdapter().getItem(row)).getLabel();
    }

    private static void removed(String packageName) {
        // The package leaves the package manager before the broadcast is sent, so any reload the
        // broadcast triggers no longer finds it.
        shadowOf(app().getPackageManager()).removePackage(packageName);
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", packageName, null)));
    }

    @Test
    public void listsTheInstalledAppsSortedWithTheirCountAndTotalSize() throws Exception {
        AppManagerActivity activity = open();
        ListView list = activity.findViewById(R.id.app_manager_listview);
        // The order Atlas, Notes, Phone is alphabetical by label. It is not install order (Notes
        // first) and not size order (Atlas 1000, Phone 2000, Notes 3000).
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Atlas", label(list, 0));
        assertEquals("Notes", label(list, 1));
        assertEquals("Phone", label(list, 2));
        assertEquals("3", ((TextView) activity.findViewById(R.id.app_manager_appcount)).getText().toString());
        // Compared through SizeFormatter so the test follows whatever text format 3000 + 1000 +
        // 2000 = 6000 bytes is given.
        assertEquals(SizeFormatter.format(6000), ((TextView) activity.findViewById(R.id.app_manager_apptotalsize)).getText().toString());
    }

    @Test
    public void tappingARowAsksThenOpensTheSystemUninstallAndTheRemovalDropsTheRow() throws Exception {
        AppManagerActivity activity = open();
        ListView list = activity.findViewById(R.id.app_manager_listview);
        // Row 0 is Atlas, so the confirmed uninstall must name com.example.atlas.
        shadowOf(list).performItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.atlas", delete.getDataString());

        removed("com.example.atlas");
        // The count drops from 3 to 2 only after the removal broadcast, and Notes then moves up to
        // row 0.
        waitFor(() -> list.getAdapter().getCount() == 2, 3000);
        assertEquals(activity.getString(R.string.uninstall_finished), ShadowToast.getTextOfLatestToast());
        assertEquals("Notes", label(list, 0));
    }

    @Test
    public void checkedAppsAreUninstalledOneAfterAnotherAsEachRemovalArrives() throws Exception {
        AppManagerActivity activity = open();
        ListView list = activity.findViewById(R.id.app_manager_listview);
        // getView with a null convertView inflates a fresh row for Atlas (row 0), and clicking its
        // checkbox ticks it; the next line does the same for Notes.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_app_manager_checkbox).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_app_manager_checkbox).performClick();
        activity.findViewById(R.id.app_manager_uninstall).performClick();
        // Only the first checked app is handed to the system uninstall; the second request waits
        // for the first removal to arrive.
        assertEquals("package:com.example.atlas", shadowOf(activity).getNextStartedActivity().getDataString());

        removed("com.example.atlas");
        waitFor(() -> list.getAdapter().getCount() == 2, 3000);
        assertEquals("package:com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        removed("com.example.notes");
        waitFor(() -> list.getAdapter().getCount() == 1, 3000);
        // Phone was never ticked, so once both checked apps are gone no further delete intent is
        // started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The last app gone too: the count and the size read zero.
        removed("com.android.phone");
        waitFor(() -> list.getAdapter().getCount() == 0, 3000);
        assertEquals("0", ((TextView) activity.findViewById(R.id.app_manager_appcount)).getText().toString());
        assertEquals(SizeFormatter.format(0), ((TextView) activity.findViewById(R.id.app_manager_apptotalsize)).getText().toString());
    }
}
