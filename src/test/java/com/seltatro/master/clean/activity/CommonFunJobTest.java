/*
 * Tests the hub of feature tiles. Each tile either opens its feature, opens the done screen, or
 * waits for usage access. usedNow supplies the usage record that counts as access. The times
 * stored in SecurePrefs decide whether a feature ran recently enough for its tile to go straight
 * to DoneActivity. Without access, a tap is parked in pendingAction and replayed when
 * onActivityResult reports back with access present.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.seltatro.master.clean.BoosterTestApps.app;
import static com.seltatro.master.clean.BoosterTestApps.usedNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonFunJobTest {

    private static String next(CommonFunActivity hub) {
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // Returns null when nothing was started, so a tile that opens nothing reads as null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirFeaturesAndAFeatureUsedWithinFiveMinutesOpensTheDoneScreen() {
        usedNow("com.example.any");
        // SecurePrefs must be initialised with the application before the putLong calls below.
        SecurePrefs.init(app());
        // A time of 0 is far in the past, so the phone booster tile opens PhoneBoosterActivity.
        SecurePrefs.putLong(IntentKeys.PHONE_BOOST, 0L, new String[0]);
        // Six minutes ago lies outside the five-minute window, so the CPU cooler tile still opens
        // CpuCoolingActivity.
        SecurePrefs.putLong(AppConfig.SOURCE_COOL, System.currentTimeMillis() - 6 * 60_000L, new String[0]);
        // Two minutes ago lies inside the window, and this is what makes the battery saver tile
        // below open DoneActivity with TYPE_BATTERY.
        SecurePrefs.putLong(IntentKeys.ENTRY, System.currentTimeMillis() - 2 * 60_000L, new String[0]);
        CommonFunActivity hub = Robolectric.buildActivity(CommonFunActivity.class).setup().get();

        hub.findViewById(R.id.common_cun_phonebooster).performClick();
        assertEquals(PhoneBoosterActivity.class.getName(), next(hub));
        hub.findViewById(R.id.common_fun_cpucooler).performClick();
        assertEquals(CpuCoolingActivity.class.getName(), next(hub));
        hub.findViewById(R.id.common_cun_batterysaver).performClick();
        Intent done = shadowOf(hub).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(AppConfig.TYPE_BATTERY, done.getStringExtra(AppConfig.EXTRA_TYPE));

        hub.findViewById(R.id.common_fun_appmanager).performClick();
        assertEquals(AppManagerActivity.class.getName(), next(hub));
        hub.findViewById(R.id.common_fun_photomanager).performClick();
        assertEquals(PictureManagerActivity.class.getName(), next(hub));
        hub.findViewById(R.id.common_fun_deepclean).performClick();
        // The deep clean tile starts no activity.
        assertNull(next(hub));
    }

    @Test
    public void withoutUsageAccessNothingOpensUntilAccessComesBackFromSettings() {
        // The controller is kept so the hub can be destroyed at the end of the test.
        ActivityController<CommonFunActivity> controller = Robolectric.buildActivity(CommonFunActivity.class).setup();
        CommonFunActivity hub = controller.get();
        hub.findViewById(R.id.common_fun_cpucooler).performClick();
        // Without usage access, the cooler tap records pendingAction 2 and starts nothing.
        assertEquals(2, hub.pendingAction);
        assertNotEquals(CpuCoolingActivity.class.getName(), next(hub));

        usedNow("com.example.any");
        // Request code 8 with result code 0 replays the parked cooler action once usedNow has
        // supplied access.
        hub.onActivityResult(8, 0, null);
        assertEquals(CpuCoolingActivity.class.getName(), next(hub));
        // Leaving the hub releases the permission prompt it holds.
        controller.destroy();
    }
}
