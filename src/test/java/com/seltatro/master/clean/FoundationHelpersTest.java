/*
 * Pins behaviour of CryptoUtil and SecurePrefs that other code depends on: stored markers decrypt
 * to something, values round-trip while the raw file does not hold them in plain form, some keys
 * alias each other, and appended values split one key into separate slots.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The rules the shared helpers carry and the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void markerContentsDecryptToNames() {
        for (String marker : AppConfig.ENCRYPTED_MARKER_CONTENTS) {
            // Each marker must decrypt with the marker key to a non-empty string.
            assertFalse(StringUtils.isEmpty(CryptoUtil.decrypt(marker, AppConfig.MARKER_CONTENT_KEY)));
        }
    }

    @Test
    public void securePrefsStoreEncryptedAndReadBack() {
        // init returns the instance the set read below uses; the other calls go through static
        // methods.
        SecurePrefs prefs = SecurePrefs.init(context);
        SecurePrefs.putString(AppConfig.KEY_DEVICE_ID, "device-1");
        assertEquals("device-1", SecurePrefs.getString(AppConfig.KEY_DEVICE_ID));
        // The raw SharedPreferences file must not hold the plain value, so the store keeps it only
        // in transformed form.
        assertFalse(context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE).getAll()
                .containsValue("device-1"));
        // -1 is what getInt gives for a key that was never written.
        assertEquals(-1, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
        Set<String> locked = new HashSet<>(Arrays.asList("com.a", "com.b"));
        SecurePrefs.putSet(AppConfig.LOCKED_PACKAGES_KEY, locked);
        // Written under LOCKED_PACKAGES_KEY and read back under KEY_LOCKED_APPS, so both names
        // must reach the same stored entry.
        assertEquals(locked, prefs.getSet(AppConfig.KEY_LOCKED_APPS));
        // The clean time is written under one name and read under another.
        SecurePrefs.putLong(AppConfig.KEY_LAST_SCAN_TIME, 1234L);
        assertEquals(1234L, SecurePrefs.getLong(AppConfig.LAST_SCAN_KEY));
        // Values stored under one key with different appended values stay apart.
        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 1, "a");
        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 2, "b");
        assertEquals(1, SecurePrefs.getInt(AppConfig.KEY_ENABLED, "a"));
        // The plain key still answers -1: writes with an appended value never touch it.
        assertEquals(-1, SecurePrefs.getInt(AppConfig.KEY_ENABLED));
    }
}
