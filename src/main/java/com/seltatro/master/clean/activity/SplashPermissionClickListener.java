/*
 * Click handler for SplashActivity's permission dialog: it always dismisses the dialog first,
 * then, as openSettings chooses, either opens the system settings page for this app and calls
 * resumeAfterSettings, or asks the activity to run its permission check again.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class SplashPermissionClickListener implements View.OnClickListener {
    final SplashActivity activity;
    /**
     * Fixed at construction: true sends the user to the system settings page, false retries the
     * permission check.
     */
    final boolean openSettings;

    SplashPermissionClickListener(SplashActivity activity, boolean openSettings) {
        this.activity = activity;
        this.openSettings = openSettings;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissDialog(activity.permissionDialog);
        if (openSettings) {
            String s1 = new String(new byte[]{112, 97, 99, 107, 97, 103, 101});
            Context context = activity;
            // Opens this app's details page in the system settings
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(s1, context.getPackageName(), null);
            intent.setData(uri);
            // Here context is always the SplashActivity, so this branch never adds
            // FLAG_ACTIVITY_NEW_TASK; that flag is needed only when starting from a context that
            // is not an activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // resumeAfterSettings is called right after startActivity returns, not when the user
            // comes back from the settings page.
            SplashActivity.resumeAfterSettings();
        } else {
            activity.checkPermission();
        }
    }
}
