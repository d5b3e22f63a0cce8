/*
 * Exercises the FloatingPermissionManager singleton and the floating-hint service through
 * Robolectric. The usage guide opens settings for a result, then polls in the background and
 * brings the waiting screen back once usage stats exist. The notification guide's cancel only
 * closes it. The floating hint shows its text, and its close button removes its window.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltatro.master.clean.activity.AboutActivity;
import com.seltatro.master.clean.overlay.FloatingWindowService;
import com.seltatro.master.clean.overlay.ServiceBinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @After
    public void tearDown() {
        // The singleton keeps polling and a settings timer running; stopping both keeps one test's
        // checks from launching activities in the next.
        FloatingPermissionManager.getInstance().stopChecking();
        FloatingPermissionManager.getInstance().cancelSettingsTimer();
    }

    @Test
    public void usageGuideOpensTheSettingsAndBringsTheScreenBackOnceGranted() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        FloatingPermissionManager.getInstance().requestPermission(activity, "allow usage", "Open");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("allow usage", ((TextView) dialog.findViewById(R.id.dialog_tvtext)).getText().toString());

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm starts usage-access settings for a result, with request code 8.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(8, settings.requestCode);
        // Robolectric also records the for-result launch in the plain started queue; taking it
        // here leaves only later launches to read.
        shadowOf(activity).getNextStartedActivity();

        // Nothing is relaunched while the access is missing.
        waitAndIdle(1800);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A usage record for any package is enough for the polling check to see access; the
        // package name is arbitrary.
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        ((ShadowUsageStatsManager) shadowOf(usm)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("a.b")
                        .setFirstTimeStamp(now - 30000).setLastTimeStamp(now).build());
        Intent relaunch = null;
        // Polls up to 40 times, 100 ms each, about 4 seconds, for the relaunch.
        for (int i = 0; i < 40 && relaunch == null; i++) {
            waitAndIdle(100);
            relaunch = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(relaunch);
        assertEquals(AboutActivity.class.getName(), relaunch.getComponent().getClassName());
        // The waiting screen itself comes back: the settings screen above it closes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, relaunch.getFlags());
    }

    @Test
    public void notificationGuideOpensTheListenerSettingsAndCancelOnlyCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        FloatingPermissionManager manager = FloatingPermissionManager.getInstance();
        manager.showNotificationDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog: no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        manager.showNotificationDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Confirm opens the notification-listener settings, as an ordinary launch, not for a
        // result.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void floatingHintShowsItsTextAndTheCloseButtonRemovesIt() {
        // create() runs onCreate, so the service is ready to add windows.
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class).create().get();
        // Argument 2 brings up the notification hint, as the text check below confirms.
        ServiceBinder.showFloatingView(2);
        // The views the service added, read through Robolectric's window manager shadow.
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        assertEquals(1, views.size());
        View hint = views.get(0);
        assertEquals(service.getString(R.string.open_notification_per),
                ((TextView) hint.findViewById(R.id.floating_win_tvopen)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        hint.findViewById(R.id.floating_win_ivclose).performClick();
        // The close click must remove the hint's window, leaving none.
        assertTrue(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().isEmpty());
        // onDestroy is called by hand, since the service controller never drove it to destroy.
        service.onDestroy();
    }

    /**
     * The real sleep lets background threads run; idle then runs whatever they posted to the main
     * looper.
     */
    private static void waitAndIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
