/*
 * Tests NotificationSettingActivity with one fake app, labelled "Chat", installed in the shadow
 * PackageManager. The activity's app list arrives only after a scan posts its result, so
 * waitForApps polls for the adapter before any row is used. One test toggles the app's checkbox
 * and reads the whitelist back through ExcludedPackagesLoader, checking the toast each time. The
 * other turns the cleaner switch off through a confirm dialog and on again, checking KEY_ENABLED,
 * the closed panel and notification id 11.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.BadgeUpdater;
import com.seltatro.master.clean.ExcludedPackagesLoader;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifySettingActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // SecurePrefs keeps its store in a static field: start each test from an empty one.
        LockTestSupport.resetPrefs();
        context = RuntimeEnvironment.getApplication();
        // The ApplicationInfo carries a non-localized label, so the app lists as "Chat"; rows and
        // toast texts are matched by that label.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        chat.applicationInfo.sourceDir = "/data/app/com.example.chat/base.apk";
        shadowOf(context.getPackageManager()).installPackage(chat);
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the main looper each
     * time so the posted scan result is delivered. populateItems then builds the rows that
     * findItemContainingText searches.
     */
    private ListView waitForApps(NotificationSettingActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.noti_setting_listview);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the app scan posts its result", list.getAdapter());
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void uncheckingAnAppWhitelistsItAndCheckingCleansItAgain() throws Exception {
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        ListView list = waitForApps(activity);
        View row = shadowOf(list).findItemContainingText("Chat");
        CheckBox box = row.findViewById(R.id.item_noti_setting_checkbox);
        assertTrue("a cleaned app starts checked", box.isChecked());

        // The first click unchecks the box and the second checks it again. The whitelist thus
        // gains and then loses "com.example.chat", and each change shows its own toast.
        box.performClick();
        assertTrue(new ExcludedPackagesLoader(context).getWhitelist().contains("com.example.chat"));
        assertEquals("Chat notifications will be kept", ShadowToast.getTextOfLatestToast());

        box.performClick();
        assertFalse(new ExcludedPackagesLoader(context).getWhitelist().contains("com.example.chat"));
        assertEquals("Chat notifications will be cleaned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchTurnsTheCleanerOffAfterConfirmingAndOnAgain() throws Exception {
        // A badge update with count 3 is made before the activity starts, so switching off runs
        // after it; the later lookup of id 11 then expects no notification there.
        BadgeUpdater.update(context, 3);
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        waitForApps(activity);
        View closedPanel = activity.findViewById(R.id.noti_setting_consclose);
        assertEquals(View.GONE, closedPanel.getVisibility());

        activity.switchView.performClick();
        // Clicking the switch only raises the dialog; it stays checked until dialog_confirm is
        // pressed.
        assertTrue("off waits for the dialog", activity.switchView.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();

        assertFalse(activity.switchView.isChecked());
        assertEquals(0, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
        assertEquals(View.VISIBLE, closedPanel.getVisibility());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(11));

        // Turning the cleaner back on takes one click with no dialog, unlike turning it off.
        activity.switchView.performClick();
        assertTrue(activity.switchView.isChecked());
        assertEquals(1, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
        assertEquals(View.GONE, closedPanel.getVisibility());
    }
}
