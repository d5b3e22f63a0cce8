/*
 * Runs the real ScanningActivity over files laid out on the shadow external storage and checks the
 * bundle it hands to ScanningResultNew2Activity. scan starts the screen and polls the main looper
 * until the next activity starts, so each test sets up its fixtures first and calls scan last. The
 * files are an empty directory and a log as junk, an installer APK copied from the build output,
 * an ordinary photo and an ad directory. One test also installs a package with cache stats and a
 * running process, and lowers SDK_INT to 22 while it scans. write is shared with JunkResultTest.
 */
package com.seltatro.master.clean.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.photo.model.ItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanning screen walks storage and opens the result screen with what it found.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {

    /**
     * External storage root, kept so the expected paths can be built from it.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        // The prefs store is held statically; each test starts with an empty one.
        ReflectionHelpers.setStaticField(SecurePrefs.class, "prefs", null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        // An empty directory, which the scan lists as junk.
        assertTrue(new File(root, "Download/old").mkdirs());
        write(new File(root, "Download/app.log"), 100);
        // A real APK of an installed package (this app) is an obsolete installer.
        Files.copy(new File("target/resources.apk").toPath(), new File(root, "Download/copy.apk").toPath());
        // A 50-byte photo that the scan must leave out: the garbage check allows exactly two
        // names.
        write(new File(root, "Download/photo.jpg"), 50);
        // write makes the ads directory as the parent, so the ad group gets a directory holding
        // one 200-byte file.
        write(new File(root, "ads/banner.png"), 200);
    }

    /**
     * Writes size zero bytes and makes missing parent directories first; the expected totals add
     * up these sizes.
     */
    static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
    }

    /** Starts the scanning screen and waits for it to hand its result on. */
    static Bundle scan() throws Exception {
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        Intent next = null;
        // Up to 500 rounds of 20 ms real sleep plus a main-looper idle, about 10 s in all, which
        // gives the scan's other threads time and runs what they post; the loop stops at the first
        // started activity.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ScanningResultNew2Activity.class.getName(), next.getComponent().getClassName());
        // The scanning screen finishes itself once it has handed on its result.
        assertTrue(activity.isFinishing());
        return next.getBundleExtra(AppConfig.EXTRA_BUNDLE);
    }

    @Test
    public void scanFindsJunkAndOpensResult() throws Exception {
        Bundle bundle = scan();

        ScanResultBean garbage = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_GARBAGE);
        List<String> names = names(garbage);
        assertTrue(names.contains(new File(root, "Download/old").getPath()));
        assertTrue(names.contains(new File(root, "Download/app.log").getPath()));
        // Only the empty directory and the log count: the photo, the APK and the ad file do not.
        assertEquals(2, names.size());
        // By this check the empty directory counts as 4096 B and the log as its 100 B.
        assertEquals(4096 + 100, garbage.getSize());

        ScanResultBean ads = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_AD_GRAB);
        // The ad group reports its directory, sized by the 200 B file inside it.
        assertEquals(1, names(ads).size());
        assertEquals(new File(root, "ads").getPath(), names(ads).get(0));
        assertEquals(200, ads.getSize());

        // The APK keeps its path as its name, so the result screen can read and delete it.
        ScanResultBean apks = (ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_INVALID_APK);
        assertEquals(1, names(apks).size());
        assertEquals(new File(root, "Download/copy.apk").getPath(), names(apks).get(0));

        // API 35 without usage access: neither package caches nor process memory are read.
        assertEquals(0, ((ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_CACHE)).getSize());
        assertEquals(0, ((ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_MEMORY)).getSize());
    }

    /** A screen left while its scan still runs opens no result screen, queued or sent later. */
    @Test
    public void leftScreenOpensNoResult() throws Exception {
        // The controller is kept so that destroy can be called later.
        ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).setup();
        ScanningActivity activity = controller.get();
        // After the scan's own result, one more is queued before the screen goes and one sent after.
        for (int i = 0; i < 500 && shadowOf(activity).getNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Called once while the screen is alive and once after destroy; the final idle runs
        // anything either call posted.
        ScanningActivity.checkFinished(activity);
        controller.destroy();
        ScanningActivity.checkFinished(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The memory of every running process, as the system would give it: 2048 KB each. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPss = 2048;
            return new Debug.MemoryInfo[]{info};
        }
    }

    /** Below API 26 the scan also reads each package's cache and each running app's memory. */
    @Test
    @Config(shadows = ProcessMemoryShadow.class)
    public void belowApi26PackageCachesAndProcessMemoryAreFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package is marked installed and given a uid, so that the scan and the running
        // process below refer to the same app.
        PackageInfo cached = new PackageInfo();
        cached.packageName = "com.example.cached";
        cached.applicationInfo = new ApplicationInfo();
        cached.applicationInfo.packageName = cached.packageName;
        cached.applicationInfo.uid = 10077;
        cached.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        cached.applicationInfo.sourceDir = "/data/app/com.example.cached/base.apk";
        PackageStats stats = new PackageStats(cached.packageName);
        stats.cacheSize = 5000;
        // The stats give cacheSize 5000, the size the cache item must carry.
        shadowOf(app.getPackageManager()).addPackage(cached, stats);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                cached.packageName, 4321, new String[]{cached.packageName});
        // Same uid as the package, which ties the process to it.
        process.uid = 10077;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(process));

        // SDK_INT is a static field shared by the whole test JVM, so the finally block restores it
        // even if the scan fails.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        Bundle bundle;
        try {
            bundle = scan();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ItemInfo cache = ((ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_CACHE)).getGarbageBeans().get(0);
        assertEquals(cached.packageName, cache.getName());
        assertEquals(5000, cache.getSize());
        ItemInfo memory = ((ScanResultBean) bundle.getSerializable(AppConfig.EXTRA_MEMORY)).getGarbageBeans().get(0);
        assertEquals(cached.packageName, memory.getName());
        // 2048 KB × 1024 = 2097152 B: the memory item is expected in bytes.
        assertEquals(2048 * 1024, memory.getSize());
    }

    /**
     * Item names in list order, used for contains and index checks.
     */
    private static List<String> names(ScanResultBean bean) {
        List<String> names = new ArrayList<>();
        for (ItemInfo item : bean.getGarbageBeans()) {
            names.add(item.getName());
        }
        return names;
    }
}
