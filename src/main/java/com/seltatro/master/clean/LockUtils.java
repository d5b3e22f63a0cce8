/*
 * Static helpers for the app lock: whether a pattern is stored under PATTERN_KEY, whether the API
 * level allows the lock, and sending a lock screen home.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The app lock's pattern state and its way out to the home screen.
 */
public final class LockUtils {

    // A pattern has been stored; SecurePrefs must be initialised
    public static boolean isGestureSet() {
        return !StringUtils.isEmpty(SecurePrefs.getString(AppConfig.PATTERN_KEY));
    }

    public static boolean isGestureSet(Context context) {
        // Initialises SecurePrefs first, so this overload can be called before anything else has
        // done so.
        SecurePrefs.init(context);
        return isGestureSet();
    }

    // The foreground app can be found (usage events) from API 21 on
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Leaves a lock screen for the home screen, so the locked content stays hidden.
     */
    public static void handleBack(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK starts home as its own task; finish then removes the lock screen so that back
        // can't return to it.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }
}
