/*
 * Sets up Robolectric's package manager and usage stats with fake apps, so booster code sees real
 * sizes, labels and flags. It also gives tests a main-looper pump for code that finishes on worker
 * threads, and an empty whitelist before each test.
 */
package com.seltatro.master.clean;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.RandomAccessFile;

import static org.robolectric.Shadows.shadowOf;

/** Installs apps and their recent use through Robolectric's shadows, for the booster part's tests. */
public final class BoosterTestApps {
    /**
     * Each install takes the next uid, starting at 10100, so packages never share one.
     */
    private static int nextUid = 10100;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** An installed app whose APK file has the given size; system apps carry FLAG_SYSTEM. */
    public static void install(String packageName, String label, boolean system, long size) throws Exception {
        // A real temp file of size bytes, so code that reads the APK's length sees that size.
        // setLength pads it with zeros.
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Install time is offset by the size, so apps of different sizes also differ in install
        // time.
        info.firstInstallTime = 1_600_000_000_000L + size;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = nextUid++;
        info.applicationInfo.sourceDir = apk.getPath();
        // FLAG_SYSTEM only for system apps; every other flag stays clear.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Usage stats saying the app was used just now: it counts as recent and grants usage access. */
    public static void usedNow(String packageName) {
        long now = System.currentTimeMillis();
        // The same usage stats service the app code gets from the application context, seen
        // through its shadow.
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE));
        // A daily bucket covering the last 30 seconds, with last use at this moment.
        usm.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 30_000).setLastTimeStamp(now)
                .setLastTimeUsed(now).build());
    }

    /** SecurePrefs keeps the first test's store for the whole run: each test starts with no whitelist. */
    public static void clearWhitelist() {
        SecurePrefs.init(app());
        // Writes an empty set under the whitelist key instead of removing the key.
        SecurePrefs.putSet(AppConfig.KEY_WHITELIST, new java.util.HashSet<String>());
    }

    /** Lets worker threads run while the main looper delivers their messages, until done or timeout. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before each wait, so one that is already true returns at once.
        // A timeout returns quietly and leaves the failure to the caller's assertion.
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // idleFor advances the looper clock by 100 ms, running messages and delayed tasks that
            // fall due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
