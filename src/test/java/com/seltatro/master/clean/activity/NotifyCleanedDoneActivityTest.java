/*
 * Checks two cards on NotiCleanedDoneActivity: the app-lock card starts AppLockActivity and
 * finishes the screen at once, while the private-photos card starts PriPhotoSetActivity only after
 * work that needs real time and a running main looper.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.seltatro.master.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyCleanedDoneActivityTest {

    @Test
    public void theAppLockCardOpensTheAppLock() {
        NotiCleanedDoneActivity activity = Robolectric.buildActivity(NotiCleanedDoneActivity.class).setup().get();

        activity.findViewById(R.id.noti_clean_done_consapplock).performClick();

        assertEquals(AppLockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePrivatePhotosCardOpensTheVaultSetUp() throws InterruptedException {
        NotiCleanedDoneActivity activity = Robolectric.buildActivity(NotiCleanedDoneActivity.class).setup().get();

        activity.findViewById(R.id.noti_clean_done_consprivatepho).performClick();

        // Polls for up to 250 rounds of 20 ms sleep and a looper idle, about 5 s, because this
        // start does not happen within the click.
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PriPhotoSetActivity.class.getName(), next.getComponent().getClassName());
    }
}
