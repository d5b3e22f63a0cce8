/*
 * Checks the booster whitelist. Every stored package name counts as whitelisted, whether or not it
 * is installed, but the presenter lists only the installed ones. An AppInfo row with its bitmap
 * icon must also survive Java serialization. Every test starts with clearWhitelist, so earlier
 * entries do not change the counts.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.clearWhitelist;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WhitelistStoreTest {

    @Before
    public void noWhitelist() {
        clearWhitelist();
    }

    @Test
    public void storedPackagesCountButOnlyInstalledOnesAreListed() throws Exception {
        // A user app and a system app, both installed; gone.app is never installed.
        install("com.example.user", "User", false, 10);
        install("com.example.sys", "Sys", true, 10);
        WhitelistPresenter store = new WhitelistPresenter(app());

        List<AppInfo> added = store.addToWhitelist(new HashSet<>(Arrays.asList("com.example.user", "com.example.sys", "gone.app")));
        // Only the two installed packages come back as rows, yet gone.app is stored and counts as
        // whitelisted.
        assertEquals(2, added.size());
        assertTrue(PackageFilter.isWhitelisted("gone.app"));
        assertEquals(2, store.load().size());
        // A null package name is reported as not whitelisted rather than throwing.
        assertFalse(PackageFilter.isWhitelisted(null));
    }

    @Test
    public void aListedAppWithItsIconCanBeSerialized() throws Exception {
        AppInfo row = new AppInfo("com.example.user", "User", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Bitmap is not Serializable, so this round trip succeeds only if AppInfo keeps its icon
        // out of default serialization or writes it itself.
        new ObjectOutputStream(bytes).writeObject(row);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("com.example.user", ((AppInfo) back).getPackageName());
    }
}
