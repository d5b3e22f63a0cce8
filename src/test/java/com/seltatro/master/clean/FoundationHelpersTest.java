package com.seltatro.master.clean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The rules the shared helpers carry and the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationHelpersTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sizesStepBy1024WithOneDecimal() {
        assertArrayEquals(new String[] { "0", "B" }, SizeFormatter.splitSize(-5));
        assertArrayEquals(new String[] { "1023", "B" }, SizeFormatter.splitSize(1023));
        assertArrayEquals(new String[] { "1.5", "KB" }, SizeFormatter.splitSize(1536));
        // One byte short of a MB rounds into MB rather than showing 1024.0 KB.
        assertArrayEquals(new String[] { "1.0", "MB" }, SizeFormatter.splitSize(1024L * 1024 - 1));
        assertEquals("2.3GB", SizeFormatter.format(2469606195L));
        assertArrayEquals(new String[] { "2048.0", "TB" }, SizeFormatter.splitSize(2048L << 40));
    }

    @Test
    public void collectionChecksAreNullSafe() {
        assertTrue(CollectionUtils.isEmpty((List<?>) null));
        assertTrue(CollectionUtils.isEmpty(new HashMap<String, String>()));
        assertFalse(CollectionUtils.isEmpty(Collections.singletonMap("a", "b")));
        assertTrue(CollectionUtils.isNotEmpty(Collections.singletonList("a")));
        assertTrue(CollectionUtils.isEqual(null, new ArrayList<String>()));
        assertFalse(CollectionUtils.isEqual(Arrays.asList("a", "b"), Arrays.asList("b", "a")));
        assertTrue(CollectionUtils.isEqual(new HashSet<>(Arrays.asList("a", "b")),
                new HashSet<>(Arrays.asList("b", "a"))));
        assertFalse(CollectionUtils.isEqual(Arrays.asList("a", "a", "b"), Arrays.asList("a", "b", "b")));
        List<String> list = new ArrayList<>(Arrays.asList("a"));
        CollectionUtils.clear(null);
        CollectionUtils.clear(list);
        assertTrue(list.isEmpty());
    }

    @Test
    public void timersAndThreadsStopAndIgnoreNull() throws Exception {
        TimerUtils.cancel(null);
        ThreadUtils.stopThread(null);
        Timer timer = new Timer();
        TimerUtils.cancel(timer);
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("a cancelled timer takes no task");
        } catch (IllegalStateException expected) {
        }
        final AtomicBoolean interrupted = new AtomicBoolean();
        Thread sleeper = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    interrupted.set(true);
                }
            }
        });
        sleeper.start();
        ThreadUtils.stopThread(sleeper);
        sleeper.join(2000);
        assertTrue(interrupted.get());
    }

    @Test
    public void cipherRoundTripsAndIsStable() {
        String encrypted = CryptoUtil.encrypt("/sdcard/DCIM/a.jpg", AppConfig.KEY);
        assertNotEquals("/sdcard/DCIM/a.jpg", encrypted);
        // Stored paths are looked up by their encrypted form, so it must not vary.
        assertEquals(encrypted, CryptoUtil.encrypt("/sdcard/DCIM/a.jpg", AppConfig.KEY));
        assertEquals("/sdcard/DCIM/a.jpg", CryptoUtil.decrypt(encrypted, AppConfig.KEY));
        assertNotEquals("/sdcard/DCIM/a.jpg", CryptoUtil.decrypt(encrypted, AppConfig.PATH_KEY));
        assertNull(CryptoUtil.decrypt("not a cipher text", AppConfig.KEY));
        assertNull(CryptoUtil.encrypt(null, AppConfig.KEY));
        assertEquals("", CryptoUtil.decrypt("", AppConfig.KEY));
        for (String marker : AppConfig.ENCRYPTED_MARKER_CONTENTS) {
            assertFalse(StringUtils.isEmpty(CryptoUtil.decrypt(marker, AppConfig.MARKER_CONTENT_KEY)));
        }
    }

    @Test
    public void securePrefsStoreEncryptedAndReadBack() {
        SecurePrefs prefs = SecurePrefs.init(context);
        SecurePrefs.putString2(AppConfig.KEY_DEVICE_ID, "device-1");
        assertEquals("device-1", SecurePrefs.getString(AppConfig.KEY_DEVICE_ID));
        assertFalse(context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).getAll()
                .containsValue("device-1"));
        assertEquals(-1, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
        Set<String> locked = new HashSet<>(Arrays.asList("com.a", "com.b"));
        SecurePrefs.putSet(AppConfig.LOCKED_PACKAGES_KEY, locked);
        assertEquals(locked, prefs.getSet(AppConfig.KEY_LOCKED_APPS));
        // The clean time is written under one name and read under another.
        SecurePrefs.putLong(AppConfig.KEY_LAST_SCAN_TIME, 1234L);
        assertEquals(1234L, SecurePrefs.getLong(AppConfig.LAST_SCAN_KEY));
    }

    @Test
    public void dialogsShowTextAndAnswerButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicBoolean confirmed = new AtomicBoolean();
        DialogBuilder builder = DialogHelper.createLayoutDialog(activity).setMessage("Delete?")
                .setButtonClick(R.id.dialog_confirm, v -> confirmed.set(true));
        Dialog dialog = builder.build();
        dialog.show();
        assertEquals("Delete?", ((TextView) builder.getView().findViewById(R.id.dialog_tvtext)).getText().toString());
        builder.getView().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(confirmed.get());
        DialogHelper.dismissDialog(dialog);
        DialogHelper.dismissDialog(null);
        assertFalse(dialog.isShowing());

        ProgressDialogHelper progress = new ProgressDialogHelper(activity);
        progress.show("Deleting", 10, null);
        progress.setProgress(3);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("3/10", ((TextView) shown.findViewById(R.id.dialog_progress_tvcount)).getText().toString());
        // With no listener, OK only closes the dialog.
        shown.findViewById(R.id.dialog_progress_ok).performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void filesAreWrittenReadCopiedAndCleared() throws Exception {
        File root = temp.newFolder();
        File text = new File(root, "a/b/store.cfg");
        assertTrue(FileUtils.copyFile("secret", text.getPath()));
        assertEquals("secret", FileUtils.readFile(text));
        File copy = new File(root, "c/copy.cfg");
        assertTrue(FileUtils.copyFile(text, copy));
        assertEquals(12, FileUtils.calculateSize(root));
        assertTrue(FileUtils.clearDirectory(new File(root, "a"), true));
        assertTrue(new File(root, "a").isDirectory());
        assertEquals(0, new File(root, "a").list().length);
        assertTrue(FileUtils.clearDirectory(new File(root, "c"), false));
        assertFalse(new File(root, "c").exists());
        assertTrue(FileUtils.delete(new File(root, "missing")));
        assertNull(FileUtils.readFile(new File(root, "missing")));
    }

    @Test
    public void appRecordsAreEqualByPackageAndSortByLabel() {
        AppInfo2 first = app("com.x", "banana");
        AppInfo2 same = app("com.x", "other label");
        assertEquals(first, same);
        assertEquals(first.hashCode(), same.hashCode());
        assertTrue(first.isChecked());
        List<AppInfo2> apps = new ArrayList<>(Arrays.asList(app("c", "cherry"), first, app("a", "Apple")));
        Collections.sort(apps, AppInfo2.COMPARATOR);
        assertEquals("Apple", apps.get(0).getLabel());
        assertEquals("banana", apps.get(1).getLabel());
    }

    private static AppInfo2 app(String packageName, String label) {
        AppInfo2 app = new AppInfo2();
        app.setPackageName(packageName);
        app.setLabel(label);
        return app;
    }
}
