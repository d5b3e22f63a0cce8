package com.seltatro.master.clean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        install("com.example.user", "User", false, 10);
        install("com.example.sys", "Sys", true, 10);
        WhitelistPresenter store = new WhitelistPresenter(app());

        List<AppInfo> added = store.load(new HashSet<>(Arrays.asList("com.example.user", "com.example.sys", "gone.app")));
        assertEquals(2, added.size());
        assertTrue(PackageFilter.isWhitelisted("gone.app"));
        assertEquals(2, store.load().size());
        assertFalse(PackageFilter.isWhitelisted(null));
    }
}
