/*
 * Opens LockedActivity for an installed app and draws patterns on its GestureLockLayout with draw
 * from GestureLockLayoutTest. Each test starts with an empty store that holds the encrypted
 * PATTERN, so drawing 0, 1, 2, 5 unlocks and any other shape counts as wrong. The tests check that
 * the right pattern finishes the screen and marks the app unlocked, that five wrong patterns start
 * a lockout a new screen still shows, and that back leads home.
 */
package com.seltatro.master.clean.activity;

import static com.seltatro.gesture.GestureLockLayoutTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the lock screen over a locked app (LockedActivity). */
@RunWith(RobolectricTestRunner.class)
public class LockedActivityTest {
    /**
     * Package passed both to installApp and as the target extra.
     */
    private static final String BANK = "com.example.bank";

    @Before
    public void setUp() throws Exception {
        LockTestSupport.resetPrefs();
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
        LockTestSupport.installApp(BANK, "Bank");
    }

    private LockedActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockedActivity.class);
        // Names the app this lock screen guards.
        intent.putExtra(AppConfig.EXTRA_TARGET_KEY, BANK);
        return Robolectric.buildActivity(LockedActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAppAndUnlocksItWithTheRightPattern() throws Exception {
        LockedActivity activity = start();
        assertEquals("Bank", ((TextView) activity.findViewById(R.id.gesture_lock_tvname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesture_lock_ivicon).getVisibility());
        GestureLockLayout layout = activity.findViewById(R.id.l_lock_view);

        // After one wrong pattern the count reads 4 and the retry area shows; the screen stays
        // open and the app is not marked unlocked.
        draw(layout, 0, 1, 2, 4);
        assertEquals("4", ((TextView) activity.findViewById(R.id.gesture_lock_tvtimes)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesture_lock_lin).getVisibility());
        assertFalse(activity.isFinishing());
        assertFalse(SecurePrefs.getBoolean(BANK));
        // Lets timed work from the wrong attempt run before the next draw.
        LockTestSupport.idle(200);

        draw(layout, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
        // Unlocked until the user leaves the app.
        assertTrue(SecurePrefs.getBoolean(BANK));
    }

    @Test
    public void wrongPatternsEndInALockoutThatOutlastsTheScreen() throws Exception {
        LockedActivity activity = start();
        GestureLockLayout layout = activity.findViewById(R.id.l_lock_view);
        // Five wrong patterns, 200 ms apart, reach the lockout.
        for (int i = 0; i < 5; i++) {
            draw(layout, 3, 4, 5, 8);
            LockTestSupport.idle(200);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gesture_lock_conslocked).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gesture_lock_lin).getVisibility());
        // While locked out, even the right pattern leaves the screen open.
        draw(layout, 0, 1, 2, 5);
        assertFalse(activity.isFinishing());
        activity.finish();
        // idle(0) runs anything the finishing screen posted.
        LockTestSupport.idle(0);

        LockedActivity again = start();
        assertEquals(View.VISIBLE, again.findViewById(R.id.gesture_lock_conslocked).getVisibility());
        // The remaining lockout time is shown in seconds: above 20 because little time has passed,
        // and at most 30, so a new screen still sees the lockout.
        int seconds = Integer.parseInt(((TextView) again.findViewById(R.id.gesture_lock_tvdate)).getText().toString());
        assertTrue(seconds > 20 && seconds <= 30);
    }

    @Test
    public void backGoesToTheHomeScreen() {
        LockedActivity activity = start();
        // Back starts the home screen and finishes, instead of returning to the locked app.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
