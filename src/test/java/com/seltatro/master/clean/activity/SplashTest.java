/*
 * Covers SplashActivity's two paths. The first path grants storage write, allows usage-stats
 * access through AppOpsManager and stores one locked app in SecurePrefs; the splash must then
 * start MainActivity, finish and start AppLockService. In the second, the storage permission is
 * denied and a dialog with the base_permission text appears, whose confirm asks for the permission
 * again with code 1. After a later denial the confirm opens the app's settings page, and cancel
 * finishes the activity.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.applock.AppLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Polls up to 100 times with 20 ms sleeps, about 2 s, draining the looper each time; returns
     * null if no activity starts.
     */
    private static Intent waitForStart(SplashActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void grantedStartUpOpensHomeAndStartsTheLockServiceForLockedApps() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Usage-stats access is an app-op, not a runtime permission, so it is allowed on the
        // shadow AppOpsManager for this uid and package.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        SecurePrefs.init(app);
        // A nonempty locked-app set is the condition this test pairs with the service start.
        SecurePrefs.putSet(AppConfig.KEY_LOCKED_APPS, Collections.singleton("com.example.locked"));

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = waitForStart(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The lock service must be among the services the splash started.
        assertEquals(AppLockService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionAsksAgainFirstThenOpensTheAppSettings() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // Calls the result callback directly with request code 1 and a denial, as the system would
        // after a refused request.
        activity.onRequestPermissionsResult(1, permissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.base_permission),
                ((android.widget.TextView) dialog.findViewById(R.id.dialog_tvtext)).getText().toString());
        shadowOf(activity).getLastRequestedPermission();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Confirm must ask again with the same request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A later denial where the system no longer asks: the button opens the app's settings page.
        activity.onRequestPermissionsResult(1, permissions, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The settings intent's data is a package URI; its scheme-specific part must be this app's
        // package name.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());

        // Cancel leaves.
        activity.onRequestPermissionsResult(1, permissions, denied);
        // After the third denial, cancel on its dialog must finish the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
