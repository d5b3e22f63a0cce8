/*
 * Drives ScanningResultNew2Activity under Robolectric with a scan bundle built by hand, so each
 * group's size is known in advance. setUp lays real files on the shadow external storage to match
 * the bundle's entries, and scanResult packs those entries into the extras the scanning screen
 * would send. The tests tick and untick boxes and compare the selected-size label with exact
 * strings from shown, run the clean and check which files are still on disk, and tap the done
 * panel's cards and read which screen starts next through next. JunkScanTest.write supplies the
 * files.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.photo.model.ItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The result screen lists what the scan found, the boxes change the selected size,
 * the clean removes it, and the done panel's cards open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkResultTest {

    /**
     * Package named by the memory group's one item; the clean test expects the shadow
     * ActivityManager to record it as the background package.
     */
    static final String MEMORY_PACKAGE = "com.example.memory";

    /**
     * Files made in setUp; the clean test checks afterwards which of them were deleted and which
     * were kept.
     */
    File emptyDir, log, adDir, apk;
    /**
     * Read back after writing rather than assumed, so the APK entry and the expected totals use
     * the file's real length, 300 B here.
     */
    long apkLength;

    @Before
    public void setUp() throws Exception {
        // The prefs store is held statically; each test starts with an empty one.
        ReflectionHelpers.setStaticField(SecurePrefs.class, "prefs", null);
        // Marks shared storage as mounted before any file is laid out under its root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        emptyDir = new File(root, "Download/old");
        // mkdirs returns false if the directory is already there or cannot be made, so the test
        // stops here instead of listing a path that does not exist.
        assertTrue(emptyDir.mkdirs());
        log = new File(root, "Download/app.log");
        // 100 bytes, the same size the bundle gives the log item below.
        JunkScanTest.write(log, 100);
        adDir = new File(root, "ads");
        // The ad entry is the ads directory holding one 200-byte file; the clean test checks that
        // this file survives when the ad group is unticked.
        JunkScanTest.write(new File(adDir, "banner.png"), 200);
        // An installer that no longer parses: it is listed by its path.
        apk = new File(root, "Download/broken.apk");
        JunkScanTest.write(apk, 300);
        apkLength = apk.length();
    }

    /** The bundle the scanning screen hands on: 4196 B junk, 200 B ads, one APK, 3000 B memory. */
    Intent scanResult() {
        // Items are named by full path, so the result screen can find the files on disk when it
        // cleans.
        ItemInfo log = new ItemInfo(this.log.getPath(), 100);
        log.setType(2);
        Bundle bundle = new Bundle();
        // 4196 is 4096 + 100, the size JunkScanTest expects the scan to report for the empty
        // directory plus the 100-byte log; a bean's size is passed apart from its items and is not
        // worked out from them.
        bundle.putSerializable(AppConfig.EXTRA_GARBAGE, bean(4196, new ItemInfo(emptyDir.getPath()), log));
        bundle.putSerializable(AppConfig.EXTRA_AD_GRAB, bean(200, new ItemInfo(adDir.getPath(), 200)));
        bundle.putSerializable(AppConfig.EXTRA_INVALID_APK, bean(apkLength, new ItemInfo(apk.getPath(), apkLength)));
        // The memory item is named by package, not by path; 3000 is what its box takes off the
        // selected total.
        bundle.putSerializable(AppConfig.EXTRA_MEMORY, bean(3000, new ItemInfo(MEMORY_PACKAGE, 3000)));
        // An empty cache bean of size 0; the list is expected to show no cache group, four groups
        // in all.
        bundle.putSerializable(AppConfig.EXTRA_CACHE, bean(0));
        // The bundle travels nested under EXTRA_BUNDLE, as JunkScanTest.scan reads it from the
        // scanning screen's started intent.
        return new Intent(RuntimeEnvironment.getApplication(), ScanningResultNew2Activity.class)
                .putExtra(AppConfig.EXTRA_BUNDLE, bundle);
    }

    /**
     * Copies the items into an ArrayList because Arrays.asList alone is fixed-size, and the clean
     * test adds an item to the junk list after the bean is built.
     */
    static ScanResultBean bean(long size, ItemInfo... items) {
        return new ScanResultBean(0, new ArrayList<>(Arrays.asList(items)), size);
    }

    /**
     * Joins the two parts splitSize returns with nothing between them, so expected sizes compare
     * with the label as exact strings.
     */
    static String shown(long size) {
        String[] parts = SizeFormatter.splitSize(size);
        return parts[0] + parts[1];
    }

    @Test
    public void resultListsGroupsAndBoxesChangeSelectedSize() {
        // setup runs the lifecycle through resume; idling the main looper then runs the work it
        // posted before the label is read.
        ScanningResultNew2Activity activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 4196 + 200 + 300 + 3000 = 7696 B: every group starts ticked, so the selected size is the
        // sum of all bean sizes.
        long total = 4196 + 200 + apkLength + 3000;
        TextView selected = (TextView) activity.findViewById(R.id.scanning_result_tvselsize);
        assertEquals(shown(total), selected.getText().toString());
        // API 35: no package-cache group; the memory group is listed and opened.
        assertEquals(4, activity.resultAdapter.getGroupCount());
        // Groups sit in order: junk 0, ads 1, APK 2, memory 3.
        ExpandableListView list = activity.resultListView;
        assertTrue(list.isGroupExpanded(3));

        // Unchecking the junk group takes its size off; checking it again adds it back.
        CheckBox junkBox = (CheckBox) list.getChildAt(0).findViewById(R.id.first_checkbox);
        // The group's box unticks the whole group, so 7696 - 4196 = 3500 B is expected next.
        junkBox.performClick();
        assertEquals(shown(total - 4196), selected.getText().toString());
        junkBox.performClick();
        assertEquals(shown(total), selected.getText().toString());

        // The app inside the open memory group: its own box takes its size off too.
        View memoryRows = list.getChildAt(4);
        ((CheckBox) memoryRows.findViewById(R.id.second_checkbox)).performClick();
        // With group 3 open, list child 4 is the row just under it, the app's row; unticking it
        // leaves 7696 - 3000 = 4696 B.
        assertEquals(shown(total - 3000), selected.getText().toString());

        // The back control closes the screen.
        activity.findViewById(R.id.scanning_result_linback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cleanRemovesCheckedJunkAndShowsDonePanel() throws Exception {
        // The junk bean keeps its size of 4196 while a 2000-byte log is added to its items, so two
        // files sit under the Download directory.
        Intent intent = scanResult();
        File keptLog = new File(log.getParentFile(), "kept.log");
        JunkScanTest.write(keptLog, 2000);
        ItemInfo kept = new ItemInfo(keptLog.getPath(), 2000);
        kept.setType(2);
        ((ScanResultBean) intent.getBundleExtra(AppConfig.EXTRA_BUNDLE).getSerializable(AppConfig.EXTRA_GARBAGE)).getGarbageBeans().add(kept);
        ScanningResultNew2Activity activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = activity.resultListView;
        // The ad group is left unchecked.
        ((CheckBox) list.getChildAt(1).findViewById(R.id.first_checkbox)).performClick();

        // The junk group and its log directory opened: every row is laid out, down to the memory group.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Expanding the junk group makes its child row, list child 1, an inner ExpandableListView
        // of directories.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView directories = (ExpandableListView) list.getChildAt(1);
        // Clicking row 1 of the inner list opens the directory that holds the two logs.
        directories.performItemClick(directories.getChildAt(1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getChildCount());
        // Fetched again after the looper runs, so the counts below come from the list as it is
        // laid out now.
        directories = (ExpandableListView) list.getChildAt(1);
        // Four inner rows: row 1 is the opened directory, and rows 2 and 3 are its two files.
        assertEquals(4, directories.getChildCount());
        // The kept log, the larger one, is the first under its directory; unticked, it stays on disk.
        TextView selected = (TextView) activity.findViewById(R.id.scanning_result_tvselsize);
        // Kept as text, so the check only claims that unticking one file changes the label, not
        // what it changes to.
        String before = selected.getText().toString();
        directories.getChildAt(2).findViewById(R.id.third_checkbox).performClick();
        assertEquals(keptLog.getPath(), ((TextView) directories.getChildAt(2).findViewById(R.id.third_tvgarbagename)).getText().toString());
        assertFalse(before.equals(selected.getText().toString()));

        // The loop gives other threads 10 ms of real time per round and then advances the main
        // looper 200 ms to deliver what they post, for at most 300 rounds, until the done panel
        // shows.
        activity.findViewById(R.id.scanning_result_btncleanup).performClick();
        View done = activity.findViewById(R.id.clean_done);
        for (int i = 0; i < 300 && done.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        // Ticked items are gone: the empty directory, the ticked log and the unparsable APK.
        assertFalse(emptyDir.exists());
        assertFalse(log.exists());
        // The unticked log stays, and so does the ad file under the unticked ad group.
        assertTrue(keptLog.exists());
        assertFalse(apk.exists());
        assertTrue(new File(adDir, "banner.png").exists());
        assertEquals(MEMORY_PACKAGE, shadowOf(activity.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
        // Cleaned groups are taken out of the adapter.
        assertEquals(0, activity.resultAdapter.getGroupCount());

        // The clean time is stored: within five minutes the memory group is not offered again,
        // and a new scan skips the process scan.
        assertTrue(CleanUtils.isRecentlyCached(activity, AppConfig.KEY_LAST_SCAN_TIME));
        // A new screen built from the same full bundle, memory group included, lists only three
        // groups because the stored clean time is recent.
        ScanningResultNew2Activity again = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        assertEquals(3, again.resultAdapter.getGroupCount());
        // Building the scanning screen through create alone is enough to set recentlyCached.
        assertTrue(Robolectric.buildActivity(ScanningActivity.class).create().get().recentlyCached);
    }

    /** Usage access as the usage-stats check sees it: an app used within the last minute. */
    static void grantUsageAccess() {
        // Timestamps are relative to now, so the entry falls within the last minute whenever the
        // test runs.
        long now = System.currentTimeMillis();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.used").setFirstTimeStamp(now - 10_000)
                        .setLastTimeStamp(now - 1_000).setLastTimeUsed(now - 1_000).build());
    }

    static String next(Activity activity) {
        // Each call pops one started intent, so repeated calls walk the queue, and null means it
        // is empty.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A settings screen has no component: it gives an empty name.
        return intent == null ? null : intent.getComponent() == null ? "" : intent.getComponent().getClassName();
    }

    @Test
    public void doneCardsOpenTheirScreens() {
        // Each card gets a freshly built screen, so one card's started intent or finishing state
        // does not carry into the next check.
        ScanningResultNew2Activity activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        activity.findViewById(R.id.completed_consapplock).performClick();
        assertEquals(AppLockActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        activity.findViewById(R.id.completed_consphotoman).performClick();
        assertEquals(PictureManagerActivity.class.getName(), next(activity));

        // Without usage access the battery card asks for it and the screen stays.
        activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        activity.findViewById(R.id.completed_consbattsaver).performClick();
        assertFalse(activity.isFinishing());
        // Drains every intent the battery card started, so the next read can only come from the
        // result callback.
        while (next(activity) != null) {
        }
        grantUsageAccess();
        // Hands request code 8 back as an OK result, as if the access screen had returned; with
        // access now granted, the battery saver opens and this screen finishes.
        activity.onActivityResult(8, Activity.RESULT_OK, null);
        assertEquals(BatterySaverActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // With access and the battery saved in the last five minutes: the battery saver's done screen.
        activity = Robolectric.buildActivity(ScanningResultNew2Activity.class, scanResult()).setup().get();
        // A current timestamp under IntentKeys.ENTRY marks the battery as saved just now; usage
        // access granted earlier in this test still holds.
        SecurePrefs.putLong(IntentKeys.ENTRY, System.currentTimeMillis(), new String[0]);
        activity.findViewById(R.id.completed_consbattsaver).performClick();
        // Read directly rather than through next, because its extra is also checked.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(IntentKeys.ENTRY, done.getStringExtra(AppConfig.EXTRA_TYPE));
    }
}
