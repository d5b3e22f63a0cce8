package com.seltatro.master.clean.v;

import android.content.Intent;
import android.os.Looper;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.activity.ScanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: turning the screen off while scanning pauses the bubbles, unlocking resumes them.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanScreenTest {

    @Test
    public void screenOffPausesBubblesAndUnlockResumesThem() {
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        MyBubbleView bubbles = (MyBubbleView) activity.findViewById(R.id.scanning_mybubbleview);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bubbles.paused.get());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bubbles.paused.get());
    }
}
