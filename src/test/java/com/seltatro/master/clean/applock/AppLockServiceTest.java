/*
 * Checks AppLockService by running its lock check one step at a time: moveToFront posts a
 * MOVE_TO_FOREGROUND usage event, then runs a LockCheckTask by hand, and lockedTarget reads
 * whether that check started LockedActivity and for which package. setUp stores BANK as the only
 * locked package, grants usage access and creates the service without its timer. The static
 * lastPackage and relockPending outlive a test, so they are cleared each time. The screen tests
 * deliver broadcasts by idling the main looper between checks.
 */
package com.seltatro.master.clean.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ForegroundAppDetector;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.activity.LockTestSupport;
import com.seltatro.master.clean.activity.LockedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/** Job: the service that locks an app when it comes to the front (AppLockService). */
@RunWith(RobolectricTestRunner.class)
public class AppLockServiceTest {
    /**
     * The one locked package; NEWS is left unlocked.
     */
    private static final String BANK = "com.example.bank";
    private static final String NEWS = "com.example.news";

    private Application app;
    private ServiceController<AppLockService> controller;
    private AppLockService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LockTestSupport.resetPrefs();
        LockTestSupport.setUsageAccess(true);
        SecurePrefs.putSet(AppConfig.LOCKED_PACKAGES_KEY, Collections.singleton(BANK));
        controller = Robolectric.buildService(AppLockService.class);
        service = controller.get();
        // onCreate without idling the main looper: the checks are run one at a time below instead
        // of on the timer that message 0 would start.
        service.onCreate();
        service.handler.removeMessages(0);
        // Each test gets a new detector, so no earlier check shapes this one.
        service.detector = new ForegroundAppDetector();
        // Statics live as long as the process, across tests.
        AppLockService.lastPackage = null;
        AppLockService.relockPending = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void moveToFront(String packageName) throws InterruptedException {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Stamped 1 ms in the past; the 2 ms sleep then places the event before the time the check
        // runs at.
        shadowOf(usm).addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(2);
        // One synchronous check per call, so each step of a test is one check.
        new LockCheckTask(service).run();
    }

    private String lockedTarget() {
        // Consumes the start, so a later call sees only what later checks started; null means
        // nothing was locked.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(LockedActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(AppConfig.EXTRA_TARGET_KEY);
    }

    @Test
    public void lockedAppInFrontOpensTheLockScreen() throws Exception {
        moveToFront(BANK);
        assertEquals(BANK, lockedTarget());
        moveToFront(NEWS);
        assertNull(lockedTarget());
    }

    @Test
    public void anUnlockedAppStaysOpenUntilItIsLeft() throws Exception {
        moveToFront(BANK);
        assertEquals(BANK, lockedTarget());
        // What LockedActivity stores on the right pattern
        SecurePrefs.putBoolean(BANK, true);
        moveToFront(BANK);
        // With the BANK flag set, returning to BANK does not lock it.
        assertNull(lockedTarget());
        // Visiting this app's own package does not count as leaving BANK, so BANK stays open.
        moveToFront(app.getPackageName());
        moveToFront(BANK);
        assertNull(lockedTarget());
        // Going to NEWS does count, and BANK locks again on return.
        moveToFront(NEWS);
        moveToFront(BANK);
        assertEquals(BANK, lockedTarget());
    }

    @Test
    public void screenOffPausesTheChecksAndTheAppIsLockedAgainAfterUnlockingThePhone() throws Exception {
        moveToFront(BANK);
        lockedTarget();
        SecurePrefs.putBoolean(BANK, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast to the service's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        moveToFront(BANK);
        // Checks are paused while the screen is off, so even the flagged BANK starts nothing.
        assertNull(lockedTarget());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        moveToFront(BANK);
        // After unlocking the phone, BANK is locked again although its flag is still set.
        assertEquals(BANK, lockedTarget());
    }
}
