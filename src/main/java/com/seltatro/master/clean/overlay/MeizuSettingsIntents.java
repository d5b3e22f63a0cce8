/*
 * Builds an intent for a phone maker's security app screen for this package, and returns it only
 * when IntentUtils.canResolve finds an activity to handle it.
 */
package com.seltatro.master.clean.overlay;

import android.content.Context;
import android.content.Intent;

/**
 * The app-permission screen of Meizu's security centre, where the overlay permission is set.
 */
final class MeizuSettingsIntents {

    /**
     * Null when no activity resolves the screen.
     */
    static Intent getOverlaySettingsIntent(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        // NEW_TASK lets the intent be started from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return IntentUtils.canResolve(context, intent) ? intent : null;
    }
}
