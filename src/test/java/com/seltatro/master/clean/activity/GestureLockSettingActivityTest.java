/*
 * Tests setting the unlock pattern by drawing on the gesture layout with the shared draw helper
 * and reading the hint after each attempt. A pattern that is too short is rejected, the first
 * valid pattern asks for confirmation, a different second pattern is refused, and a matching one
 * is stored. The stored pattern is encrypted, AppLockService is started, and the activity finishes
 * with result code 1. Preferences are reset before the test so no earlier pattern exists.
 */
package com.seltatro.master.clean.activity;

import static com.seltatro.gesture.GestureLockLayoutTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.applock.AppLockService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: setting the unlock pattern (GestureLockSettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class GestureLockSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.resetPrefs();
    }

    @Test
    public void patternIsDrawnTwiceThenStoredAndTheLockServiceStarts() throws Exception {
        GestureLockSettingActivity activity = Robolectric.setupActivity(GestureLockSettingActivity.class);
        GestureLockLayout layout = activity.findViewById(R.id.l_gesture_view);
        TextView hint = activity.findViewById(R.id.tv_setting_hint);

        // Three dots are below the minimum, so the hint names 4 as the least number to connect.
        draw(layout, 0, 1, 2);
        assertEquals(activity.getString(R.string.least_connect) + "4" + activity.getString(R.string.dot), hint.getText().toString());
        LockTestSupport.idle(200);
        draw(layout, 0, 4, 8, 5);
        assertEquals(activity.getString(R.string.confirm_unlock_pattern), hint.getText().toString());
        LockTestSupport.idle(200);
        draw(layout, 0, 4, 8, 7);
        // This differs from the first pattern only in its last dot (7 instead of 5), so the
        // mismatch hint shows and the screen stays open.
        assertEquals(activity.getString(R.string.two_ges_dif), hint.getText().toString());
        assertFalse(activity.isFinishing());
        LockTestSupport.idle(200);
        // This repeats the first valid pattern, which completes the setting.
        draw(layout, 0, 4, 8, 5);

        // The stored value decrypts with AppConfig.CRYPTO_KEY to the list's toString form of the
        // dot indices.
        assertEquals("[0, 4, 8, 5]", CryptoUtil.decrypt(SecurePrefs.getString(AppConfig.PATTERN_KEY), AppConfig.CRYPTO_KEY));
        assertEquals(AppLockService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
