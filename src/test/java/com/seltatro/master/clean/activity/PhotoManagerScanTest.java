/*
 * Drives the photo scan screen end to end under Robolectric. Three test images are seeded through
 * PhotoTestMedia and the completed screen's photo tile is clicked. The intent that click fires
 * builds PictureManagerActivity, whose scan must hand one similar group of two photos to
 * PicManagerDetailActivity and then finish. The scan runs on a real-time timer, so
 * awaitNextStarted polls the main looper until the next screen appears. A second test checks that
 * an empty library goes straight to the summary, and that screen-off and user-present broadcasts
 * switch the activity's stopFlag on and off.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * Job 1: from the junk done card, the scan screen groups the photos by day, finds the similar
 * ones and opens the summary.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoManagerScanTest {

    /**
     * Fixed capture time in epoch milliseconds, shared with the other photo tests; adding 60000
     * shifts a photo by one minute.
     */
    static final long MAR_1 = 1709294400000L;

    @Before
    public void setUp() {
        // Resets the fake media store before each test so photos from an earlier test cannot enter
        // this scan.
        PhotoTestMedia.setUp();
    }

    /** Waits for the activity to start the next screen; the scan's timer runs in real time. */
    static Intent awaitNextStarted(Activity activity, long millis) throws InterruptedException {
        // Each pass sleeps 50 ms of wall-clock time so the scan's real timer can advance, then
        // drains the paused main looper so posted callbacks run, then checks for a started
        // activity. It returns null if nothing starts before the deadline; with 30000 that is at
        // most about 600 passes.
        long end = System.currentTimeMillis() + millis;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void junkDoneCardOpensTheScanThatFindsTheSimilarPhotosThenTheSummary() throws Exception {
        PhotoTestMedia.image("DCIM/Camera", "a.png", 0, MAR_1);
        PhotoTestMedia.image("DCIM/Camera", "b.png", 1, MAR_1 + 60000);
        PhotoTestMedia.image("DCIM/Camera", "c.png", 2, MAR_1 + 120000);

        CompletedActivity done = Robolectric.buildActivity(CompletedActivity.class).setup().get();
        done.findViewById(R.id.completed_consphotoman).performClick();
        Intent entry = shadowOf(done).getNextStartedActivity();
        // The intent captured from the click builds the scan screen, so this also proves how the
        // tile is wired.
        PictureManagerActivity activity = Robolectric.buildActivity(PictureManagerActivity.class, entry).setup().get();
        Intent next = awaitNextStarted(activity, 30000);

        assertNotNull(next);
        assertEquals(PicManagerDetailActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra(AppConfig.DETAIL_BUNDLE);
        ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) bundle.getSerializable(AppConfig.LIST);
        assertEquals(1, items.size());
        // Three photos go in, but the single group's first folder holds only two, so c is expected
        // to be left out.
        assertEquals(2, items.get(0).getFolders().get(0).getPhotos().size());
        // The scan screen finishes itself once it has handed off.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyLibraryOpensTheSummaryAtOnceAndTheScreenPausesWhileOff() throws Exception {
        PictureManagerActivity activity = Robolectric.buildActivity(PictureManagerActivity.class).setup().get();
        // With no photos seeded, one looper drain is enough and no waiting loop is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // idle delivers the broadcast on the main looper, where the activity's stopFlag is
        // expected to flip.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.stopFlag.get());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.stopFlag.get());
    }
}
