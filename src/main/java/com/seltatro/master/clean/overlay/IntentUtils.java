/*
 * Intent helpers: canResolve tells whether any activity matches an intent, and getAppDetailsIntent
 * points the settings app at this app's own detail page.
 */
package com.seltatro.master.clean.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public final class IntentUtils {
    public static boolean canResolve(Context context, Intent intent) {
        // A null intent returns false before the package manager is queried.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * @return An Intent for this app's details screen in the system settings.
     */
    public static Intent getAppDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts(new String(new byte[]{112,97,99,107,97,103,101}), context.getPackageName(), null));
        // A non-Activity context has no task to start into, so the new-task flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
