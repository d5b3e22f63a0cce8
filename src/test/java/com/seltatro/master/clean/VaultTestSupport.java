/*
 * Prepares the vault tests by resetting state that would otherwise leak between tests: the media
 * store, the shared preferences, the database helper and the store cached by SecurePrefs. The
 * private static fields are cleared through reflection. photo and bytes create and read test
 * files, and waitUntil pumps the main looper while it polls a condition.
 */
package com.seltatro.master.clean;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Vault tests' set-up: storage and media store (PhotoTestMedia), and a fresh database and
 * preference store, since DatabaseManager and SecurePrefs keep them in statics across tests.
 */
public final class VaultTestSupport {

    public static void setUp() throws Exception {
        PhotoTestMedia.setUp();
        reinstall(RuntimeEnvironment.getApplication());
        set(SecurePrefs.class, null, "prefs", null);
    }

    /**
     * setAccessible lets private fields be written; a null owner targets a static field.
     */
    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** A PNG in the camera folder, listed in the media store. */
    public static File photo(String name, int pattern) throws Exception {
        // Dated now, in the AppConfig.CACHE_DIR folder under external storage, and registered with
        // the media store.
        return PhotoTestMedia.image(AppConfig.CACHE_DIR, name, pattern, System.currentTimeMillis());
    }

    public static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /** As after a reinstall: the preferences and the database are gone, the files on the storage stay. */
    public static void reinstall(Context context) throws Exception {
        // commit rather than apply, so the clear is finished before the database is reset.
        context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        set(DatabaseManager.class, null, "sharedHelper", null);
        set(DatabaseManager.class, DatabaseManagerHolder.INSTANCE, "openCount", new AtomicInteger(0));
        // Deletes the database file itself; files on external storage are kept.
        context.deleteDatabase(AppConfig.DATABASE_NAME);
    }

    /** Runs the main looper until the condition holds (workers sleep up to a second a photo). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds of a 20 ms sleep plus 20 ms of looper time; if the condition never
        // holds, the method returns without failing.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        // A final idle runs whatever is still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
