/*
 * Tests the CPU cooling screen by feeding it battery temperatures through a sticky
 * ACTION_BATTERY_CHANGED broadcast. When the host reports a real thermal reading, the temperature
 * provider is swapped for NoThermalFile so the battery path is used. Other tests post what 1
 * messages, with the degrees in arg1, straight to the activity's handler, or call the static
 * postTemperature and finishCooling. Together they check the 45/46 threshold, the scaling of large
 * battery values and that whitelisted packages are skipped.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CpuTemperatureProvider;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.TemperatureProvider;
import com.seltatro.master.clean.WhitelistPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.clearWhitelist;
import static com.seltatro.master.clean.BoosterTestApps.install;
import static com.seltatro.master.clean.BoosterTestApps.usedNow;
import static com.seltatro.master.clean.BoosterTestApps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolingJobTest {

    @Before
    public void noWhitelist() {
        clearWhitelist();
    }

    // The battery broadcast stands in for the thermal file, as on devices without one.
    private CpuCoolingActivity start(int batteryTenths) {
        // EXTRA_TEMPERATURE is in tenths of a degree. The broadcast is sticky so the activity's
        // receiver gets it as soon as it registers during setup().
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, batteryTenths));
        ActivityController<CpuCoolingActivity> controller = Robolectric.buildActivity(CpuCoolingActivity.class).setup();
        CpuCoolingActivity activity = controller.get();
        // The swap happens after setup(), so it only affects readings taken later.
        if (new CpuTemperatureProvider().getTemperature() > 0) {
            activity.temperatureProvider = new NoThermalFile();
        }
        return activity;
    }

    @Test
    public void hotBatteryCoolsTheRecentAppsAndShowsTheResult() throws Exception {
        install("com.example.game", "Game", false, 4096);
        usedNow("com.example.game");
        final CpuCoolingActivity activity = start(480);
        // The activity keeps the raw battery value; 480 is stored as sent.
        assertEquals(480, activity.batteryTemperature);

        // finishText is only filled when cooling completes, so this polls for up to 15 s.
        waitFor(() -> activity.finishText.getText().length() > 0, 15_000);
        // The only recently used package is the one handed to killBackgroundProcesses.
        assertEquals("com.example.game", shadowOf(activity.activityManager).getBackgroundPackage());
        assertTrue(activity.hintText.getText().toString().contains(activity.celsiusUnit));
        assertEquals(activity.getString(com.seltatro.master.clean.R.string.cooling_complete), activity.finishText.getText().toString());
        assertTrue(SecurePrefs.getLong(AppConfig.TYPE_CPU) > 0);
    }

    @Test
    public void readingsUpTo45AreNormalAndAbove45Cool() {
        CpuCoolingActivity activity = start(300);
        // Pending messages are cleared so only the injected readings drive the UI.
        activity.handler.removeCallbacksAndMessages(null);
        // A reading of exactly 45 is normal, so no scan timer is created and the scan line stays
        // GONE.
        activity.handler.sendMessage(android.os.Message.obtain(activity.handler, 1, 45, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.scanTimer);
        assertEquals(View.GONE, activity.scanLineImage.getVisibility());
        // A reading of 46 is one above the threshold, so it starts the scan timer and the hint
        // shows the value.
        activity.handler.sendMessage(android.os.Message.obtain(activity.handler, 1, 46, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.scanTimer);
        assertTrue(activity.hintText.getText().toString().contains("46"));
    }

    @Test
    public void withoutThermalFileLargeBatteryValuesAreDividedDownAndGetFiveToTenMore() {
        CpuCoolingActivity activity = start(300);
        activity.temperatureProvider = new NoThermalFile();
        final int[] posted = new int[1];
        // The replacement handler records arg1 instead of updating views, so the posted value can
        // be checked.
        activity.handler = new android.os.Handler(Looper.getMainLooper(), msg -> {
            posted[0] = msg.arg1;
            return true;
        });
        // 35000 once looped for ever on the main thread; it comes down to 35.
        activity.batteryTemperature = 35000;
        CpuCoolingActivity.postTemperature(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // 35000 is scaled down to 35, and 5 to 10 is added, so the posted value lies between 40
        // and 45.
        assertTrue("got " + posted[0], posted[0] >= 40 && posted[0] <= 45);
    }

    @Test
    public void whitelistedAppsAreNotCooled() throws Exception {
        install("com.example.keep", "Keep", false, 1024);
        CpuCoolingActivity activity = start(300);
        new WhitelistPresenter(activity).addToWhitelist(new HashSet<>(Collections.singleton("com.example.keep")));
        assertTrue(PackageFilter.isWhitelisted("com.example.keep"));
        // finishCooling receives only a whitelisted package, so no kill call is recorded.
        CpuCoolingActivity.finishCooling(activity, Collections.singleton("com.example.keep"));
        assertNull(shadowOf(activity.activityManager).getBackgroundPackage());
    }

    private static final class NoThermalFile implements TemperatureProvider {
        @Override
        public float getTemperature() {
            // Zero is the reading that makes the activity fall back to the battery temperature.
            return 0;
        }

        @Override
        public float toFahrenheit(int celsius) {
            // celsius * 9 is integer arithmetic before the float division: 45 * 9 = 405, 405 / 5f
            // = 81.0, plus 32 gives 113.0.
            return celsius * 9 / 5f + 32;
        }
    }
}
