/*
 * Exercises SelfGestureUnlockActivity, the pattern screen in front of the app lock. setUp clears
 * the prefs and stores LockTestSupport.PATTERN, and the shared draw helper feeds cell indices into
 * the GestureLockLayout. Drawing 0,1,2,5 must open AppLockActivity and finish. Four wrong draws
 * count the tries left down from 4 to 1, and the fifth switches to a locked panel with a countdown
 * of up to 30 seconds. The lockout start is kept in SecurePrefs under KEY_LOCK_TIME, so a new
 * instance stays locked until that time is 30 s past.
 */
package com.seltatro.master.clean.activity;

import static com.seltatro.gesture.GestureLockLayoutTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: the app lock's own entry pattern (SelfGestureUnlockActivity). */
@RunWith(RobolectricTestRunner.class)
public class SelfGestureUnlockActivityTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.resetPrefs();
        // Every test starts from the same stored pattern with no failures or lockout recorded.
        LockTestSupport.storePattern(LockTestSupport.PATTERN);
    }

    @Test
    public void rightPatternOpensAppLock() {
        SelfGestureUnlockActivity activity = Robolectric.setupActivity(SelfGestureUnlockActivity.class);
        // Cells 0,1,2,5 are the pattern these tests treat as right; 0,1,2 alone is a failure.
        draw((GestureLockLayout) activity.findViewById(R.id.self_unlock_gesview), 0, 1, 2, 5);
        assertEquals(AppLockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fourFailuresShowTriesLeftThenTheFifthLocksAndTheLockoutSurvivesRestartFor30Seconds() throws Exception {
        ActivityController<SelfGestureUnlockActivity> controller =
                Robolectric.buildActivity(SelfGestureUnlockActivity.class).setup();
        SelfGestureUnlockActivity activity = controller.get();
        GestureLockLayout layout = activity.findViewById(R.id.self_unlock_gesview);
        // Each wrong draw lowers the shown count: 4 after the first failure, down to 1 after the
        // fourth.
        for (int tries = 4; tries >= 1; tries--) {
            draw(layout, 0, 1, 2);
            assertEquals(String.valueOf(tries), ((TextView) activity.findViewById(R.id.self_unlock_tvtimes)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.self_unlock_lin).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.self_unlock_conslocked).getVisibility());
            LockTestSupport.idle(200);
        }
        // The fifth failure, with a different wrong pattern, starts the lockout.
        draw(layout, 3, 4, 5, 8);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.self_unlock_conslocked).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.self_unlock_lin).getVisibility());
        LockTestSupport.idle(200);
        int seconds = Integer.parseInt(((TextView) activity.findViewById(R.id.self_unlock_tvdate)).getText().toString());
        // The countdown is read after a short idle, so it must be above 20 and at most 30 seconds.
        assertTrue(seconds > 20 && seconds <= 30);
        // Input is ignored during the lockout, even the right pattern.
        draw(layout, 0, 1, 2, 5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Tearing down the first instance shows the lockout does not depend on that activity
        // staying alive.
        controller.pause().stop().destroy();

        SelfGestureUnlockActivity again = Robolectric.setupActivity(SelfGestureUnlockActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.self_unlock_conslocked).getVisibility());
        draw((GestureLockLayout) again.findViewById(R.id.self_unlock_gesview), 0, 1, 2, 5);
        assertNull(shadowOf(again).getNextStartedActivity());

        // Thirty seconds after the lockout began the pad works again.
        SecurePrefs.putLong(SelfGestureUnlockActivity.KEY_LOCK_TIME, System.currentTimeMillis() - 30001L);
        SelfGestureUnlockActivity later = Robolectric.setupActivity(SelfGestureUnlockActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.self_unlock_conslocked).getVisibility());
        draw((GestureLockLayout) later.findViewById(R.id.self_unlock_gesview), 0, 1, 2, 5);
        assertEquals(AppLockActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
