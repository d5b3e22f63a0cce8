/*
 * Pins the junk scan and the clean on real files. A scan of one storage folder returns the empty
 * folders, log files and APKs with their types and sizes. A clean deletes only the files of
 * checked directories, and a group's size counts only checked children. isRecentlyCached treats a
 * stamp under five minutes old as recent.
 */
package com.seltatro.master.clean;

import android.app.Application;
import android.os.Environment;

import com.seltatro.master.clean.photo.model.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the scan and the clean rest on: which files are junk of which type, what a clean of a
 * group removes, and the five-minute window after a clean.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkRulesTest {

    /**
     * Makes parent folders first, then writes size zero bytes, so the file's length is exactly
     * size.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    @Test
    public void emptyFoldersLogsAndApksAreJunkOfTheirType() throws Exception {
        // Marks external storage as mounted so the storage root is reported available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root, "Music");
        File empty = new File(dir, "a/empty");
        // mkdirs must create a/empty, a folder that holds nothing.
        assertTrue(empty.mkdirs());
        // Upper-case extension: the scan must match .LOG regardless of case.
        File log = write(new File(dir, "a/run.LOG"), 10);
        write(new File(dir, "song.mp3"), 30);
        File apk = new File(dir, "setup.apk");
        // Copies the test build's own APK, so the scanner can read a real package name from it.
        Files.copy(new File("target/resources.apk").toPath(), apk.toPath());
        // A log at the storage root, outside Music; collectPaths lists only folders, so this file
        // never comes up.
        write(new File(root, "top.log"), 5);

        DirectoryScannerImpl scanner = new DirectoryScannerImpl();
        // Only folders are walked, one per progress step.
        assertEquals(Arrays.asList(dir.getPath()), scanner.collectPaths(RuntimeEnvironment.getApplication()));
        List<ItemInfo> items = scanner.scanDirectory(dir);
        // The empty folder, run.LOG and the APK. song.mp3 is not junk, and folder a holds files,
        // so it is not empty.
        assertEquals(3, items.size());
        for (ItemInfo item : items) {
            if (item.getName().equals(empty.getPath())) {
                assertEquals(1, item.getType());
                // An empty folder is reported at 4096 bytes, not 0.
                assertEquals(4096, item.getSize());
            } else if (item.getName().equals(log.getPath())) {
                assertEquals(2, item.getType());
                assertEquals(10, item.getSize());
            } else {
                assertEquals(apk.getPath(), item.getName());
                assertEquals(3, item.getType());
                // The package name read from the copied APK.
                assertEquals("com.seltatro.master.clean", item.getPackageName());
            }
        }
    }

    @Test
    public void cleanTouchesOnlyCheckedDirectoriesAndCountsThem() throws Exception {
        File base = Files.createTempDirectory("junk").toFile();
        File kept = write(new File(base, "kept.log"), 7);
        File gone = write(new File(base, "gone.log"), 9);
        // The directory sizes, 9 and 7, match their files. The group is told 16 below, but only
        // the checked directory will count.
        CacheDirectory on = new CacheDirectory(null, "Log files", 9,
                new ArrayList<>(Arrays.asList(new CacheFileEntry(null, gone.getPath(), 9))));
        CacheDirectory off = new CacheDirectory(null, "Other", 7,
                new ArrayList<>(Arrays.asList(new CacheFileEntry(null, kept.getPath(), 7))));
        off.setChecked(false);
        ScanResultGroup group = new ScanResultGroup();
        group.setName("Junk files");
        group.setSize(16);
        group.setChecked(true);
        group.setChildren(new ArrayList<>(Arrays.asList(on, off)));

        // Only checked children count: 9, not the stored 16.
        assertEquals(9, group.calculateSize());
        CleanUtils.cleanCacheFiles(group, "Empty folders");
        // The checked directory's file is deleted and the unchecked one's file survives.
        assertFalse(gone.exists());
        assertTrue(kept.exists());

        // A group without directories counts whole when checked and not at all when unchecked.
        ScanResultGroup memory = new ScanResultGroup();
        memory.setSize(3000);
        memory.setChecked(true);
        assertEquals(3000, memory.calculateSize());
        memory.setChecked(false);
        assertEquals(0, memory.calculateSize());
    }

    @Test
    public void aCleanCountsAsRecentForFiveMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        String key = AppConfig.KEY_LAST_SCAN_TIME;
        // Clears SecurePrefs' static store, so this first call runs with nothing initialised and
        // must answer false.
        ReflectionHelpers.setStaticField(SecurePrefs.class, "prefs", null);
        assertFalse(CleanUtils.isRecentlyCached(app, key));
        SecurePrefs.init(app);
        // One minute ago falls inside the 300-second window.
        SecurePrefs.putLong(key, System.currentTimeMillis() - 60_000L, new String[0]);
        assertTrue(CleanUtils.isRecentlyCached(app, key));
        // 301 seconds ago is just past the window.
        SecurePrefs.putLong(key, System.currentTimeMillis() - 301_000L, new String[0]);
        assertFalse(CleanUtils.isRecentlyCached(app, key));
    }
}
