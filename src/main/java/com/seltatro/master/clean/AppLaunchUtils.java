/*
 * Looks up a package's launcher intent. When the context or package name is missing, it returns
 * null without calling the package manager.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.Intent;

public final class AppLaunchUtils {

    /**
     * The package's launcher intent, or null when it has none.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return null;
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    private AppLaunchUtils() {
    }
}
