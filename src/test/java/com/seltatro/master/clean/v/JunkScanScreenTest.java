/*
 * Builds ScanningActivity and checks its MyBubbleView: screen-off and user-present broadcasts flip
 * the view's paused flag, and a detach followed by a new attach cancels the Timer held from the
 * first attach.
 */
package com.seltatro.master.clean.v;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.activity.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Turning the screen off while scanning pauses the bubbles, unlocking resumes them.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanScreenTest {

    @Test
    public void screenOffPausesBubblesAndUnlockResumesThem() {
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        MyBubbleView bubbles = (MyBubbleView) activity.findViewById(R.id.scanning_mybubbleview);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast to the activity's receiver before paused is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bubbles.paused.get());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bubbles.paused.get());
    }

    /** A view detached and attached again keeps only the timer of its last attach running. */
    @Test
    public void detachCancelsTheBubbleTimer() {
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        MyBubbleView bubbles = (MyBubbleView) activity.findViewById(R.id.scanning_mybubbleview);
        // Read by reflection from the private field named timer, before the view is detached.
        Timer first = ReflectionHelpers.getField(bubbles, "timer");
        ViewGroup parent = (ViewGroup) bubbles.getParent();
        parent.removeView(bubbles);
        // Attaching again must leave the first timer cancelled.
        parent.addView(bubbles);
        try {
            // Timer.schedule throws IllegalStateException on a cancelled timer; the empty task
            // only serves as that probe, and reaching fail means the timer is live.
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the first timer still runs");
        } catch (IllegalStateException cancelled) {
        }
    }
}
