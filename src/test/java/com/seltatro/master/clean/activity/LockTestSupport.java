/*
 * Set-up helpers for the app-lock tests. resetPrefs must run first: it clears the static store and
 * inits a new one on the test application, before storePattern or any test writes to it.
 * setUsageAccess and installApp change the shadow AppOpsManager and PackageManager, and idle moves
 * time on for screens that use Timer threads.
 */
package com.seltatro.master.clean.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.SecurePrefs;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Shared set-up of the app-lock tests: a fresh store, a stored pattern, usage access, apps. */
public final class LockTestSupport {
    /**
     * The string form of cells 0, 1, 2 and 5; LockedActivityTest unlocks by drawing those cells.
     */
    public static final String PATTERN = "[0, 1, 2, 5]";

    /** SecurePrefs keeps its store in a static field; each test starts from an empty one. */
    public static void resetPrefs() throws Exception {
        Field field = SecurePrefs.class.getDeclaredField("prefs");
        field.setAccessible(true);
        field.set(null, null);
        SecurePrefs.init(RuntimeEnvironment.getApplication());
    }

    /** Stores a pattern the way the pattern setting does. */
    public static void storePattern(String pattern) {
        // The pattern is stored only in encrypted form, under PATTERN_KEY.
        SecurePrefs.putString(AppConfig.PATTERN_KEY, CryptoUtil.encrypt(pattern, AppConfig.CRYPTO_KEY));
    }

    public static void setUsageAccess(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Applies to this app's own uid and package; denied access is set as MODE_IGNORED.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    public static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        // nonLocalizedLabel is the label the PackageManager returns without resources; the lock
        // screen is expected to show it.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Lets Timer threads post their messages, then runs the main looper for the given time. */
    public static void idle(long millis) throws InterruptedException {
        // The 50 ms real sleep gives threads outside the looper time to post; idleFor then moves
        // the looper clock by millis, so idle(0) only runs what is already due.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private LockTestSupport() {
    }
}
