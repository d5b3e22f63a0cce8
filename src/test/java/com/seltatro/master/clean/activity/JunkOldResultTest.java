/*
 * Runs the two older scan-result screens against the JunkResultTest fixture, which provides the
 * scan result intent and the log and apk files to delete. cleanAndWait retargets that intent at a
 * screen, taps clean-up and polls until CompletedActivity is started. It then checks that both
 * files are gone and that the cleaned, storage and RAM sizes travel as extras. The first test
 * feeds that intent to CompletedActivity; the second inspects the result screen's background after
 * the animation time has passed.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two older result screens clean a given result and hand its sizes to the completed
 * screen, which shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkOldResultTest {

    /**
     * Another test class is used as the fixture, so its setUp must run before each test here.
     */
    private final JunkResultTest fixture = new JunkResultTest();
    /**
     * Kept so a test can inspect the result screen after cleanAndWait returns.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        fixture.setUp();
    }

    private Intent cleanAndWait(Class<? extends Activity> screen) throws Exception {
        // setClass changes only the target, keeping the fixture's extras.
        Intent intent = fixture.scanResult().setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        Activity activity = this.screen = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(R.id.scanning_result_btncleanup).performClick();
        Intent next = null;
        // Sleeping lets the background clean progress, and idle runs what it posts to the main
        // thread. At 1000 rounds of 20 ms the wait is bounded near 20 s.
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CompletedActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(fixture.log.exists());
        assertFalse(fixture.apk.exists());
        // Storage is the sum of the three file sizes, and the total adds the 3000 of RAM on top,
        // matching EXTRA_RAM_SIZE.
        long total = 4196 + 200 + fixture.apkLength + 3000;
        long storage = 4196 + 200 + fixture.apkLength;
        assertEquals(total, next.getLongExtra(AppConfig.EXTRA_CLEANED_SIZE, -1));
        assertEquals(storage, next.getLongExtra(AppConfig.EXTRA_STORAGE_SIZE, -1));
        assertEquals(3000, next.getLongExtra(AppConfig.EXTRA_RAM_SIZE, -1));
        return next;
    }

    @Test
    public void collapsingResultCleansThenCompletedShowsSizes() throws Exception {
        Intent completed = cleanAndWait(ScanningResultActivity.class);
        CompletedActivity activity = Robolectric.buildActivity(CompletedActivity.class, completed).setup().get();
        // The RAM label shows the 3000 from EXTRA_RAM_SIZE through SizeFormatter.
        assertEquals(SizeFormatter.format(3000), ((TextView) activity.findViewById(R.id.scanning_completed_tvramsize)).getText().toString());
        activity.findViewById(R.id.scanning_completed_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newResultCleansAndOpensCompleted() throws Exception {
        cleanAndWait(ScanningResultNewActivity.class);
        // The clean turns the gradient back to the main background colour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The cast assumes the background is a ColorDrawable once the 3 s have elapsed.
        ColorDrawable background = (ColorDrawable) screen.findViewById(R.id.scanning_result_linbg).getBackground();
        assertEquals(screen.getResources().getColor(R.color.main_bg), background.getColor());
    }
}
