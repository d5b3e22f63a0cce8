/*
 * Checks that stats events, crash reports and the remote config travel through a local
 * StatsServer. Each test points the clean.server system property at that server and restores the
 * saved value afterwards. Events are read back as JSON from the server's queue through
 * nextEventNamed, which skips unrelated ones. startServer also sets SW_KEY to 7 in Prefs, so the
 * config tests can tell whether a reply changed it.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppConstants;

/**
 * Stats events and the remote config, through the stand-in server on loopback (clean.server
 * points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsEventTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read once when the test instance is built, so stopServer can put the earlier value back.
     */
    private final String defaultServer = System.getProperty("clean.server");
    private StatsServer server;

    @Before
    public void startServer() throws Exception {
        server = new StatsServer();
        System.setProperty("clean.server", server.url());
        Prefs.init(context);
        Prefs.setInt(AppConstants.SW_KEY, 7);
    }

    @After
    public void stopServer() {
        System.setProperty("clean.server", defaultServer);
        server.stop();
    }

    // Other tests' screens log events on background threads too; a late one may reach this server first.
    private JSONObject nextEventNamed(String name) throws Exception {
        // One ten-second deadline covers all reads; each wait gets the time left, but at least 1
        // ms, so it never asks for zero or a negative wait.
        long end = System.currentTimeMillis() + 10000;
        JSONObject event;
        // The loop ends on null once the wait runs out, or on the first event with the wanted
        // name.
        while ((event = server.nextEvent(Math.max(1, end - System.currentTimeMillis()))) != null
                && !name.equals(event.getString(EventReporter.EVENT))) {
        }
        return event;
    }

    @Test
    public void loggedEventReachesServerWithItsNameAndValues() throws Exception {
        StatsEventFactory.createEvent(context).event(AppConfig.EVENT_ENCRYPT).put(15, "/sdcard/a.jpg").send();

        JSONObject event = nextEventNamed(AppConfig.EVENT_ENCRYPT);
        assertEquals(AppConfig.EVENT_ENCRYPT, event.getString(EventReporter.EVENT));
        assertEquals("/sdcard/a.jpg", event.getString("15"));
    }

    @Test
    public void crashIsSentAsLogEventWithItsTrace() throws Exception {
        Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        // init makes the crash handler the default handler; the previous one is put back right
        // after, so the test's own uncaught exceptions are not routed through it, while the
        // instance stays initialised for CrashLogTask.
        CrashHandler.getInstance().init(context);
        Thread.setDefaultUncaughtExceptionHandler(systemHandler);

        new CrashLogTask(CrashHandler.getInstance(), new IllegalStateException("disk gone")).run();

        JSONObject event = nextEventNamed(IntentKeys.CRASH_LOG_KEY);
        assertEquals(IntentKeys.CRASH_LOG_KEY, event.getString(EventReporter.EVENT));
        assertTrue(event.getString(EventReporter.ACTION).contains("disk gone"));
    }

    @Test
    public void servedConfigEndsInPrefs() throws Exception {
        server.setConfig(new JSONObject().put(AppConstants.SW_KEY, 1).put(AppConstants.SR_KEY, 500)
                .put(AppConstants.CR_KEY, 30).put(AppConstants.ACL_KEY, true).toString());

        TaskLauncher.submit(context, AppConfig.KEY_TASK);

        // CR is the last value the loader stores.
        for (int i = 0; i < 200 && Prefs.getInt(AppConstants.CR_KEY) != 30; i++) {
            // Polls up to 200 times at 50 ms, about ten seconds, because the submitted task runs
            // in the background.
            Thread.sleep(50);
        }
        assertEquals(1, Prefs.getInt(AppConstants.SW_KEY));
        assertEquals(500, Prefs.getInt(AppConstants.SR_KEY));
        assertEquals(30, Prefs.getInt(AppConstants.CR_KEY));
        assertEquals(true, Prefs.getBoolean(AppConstants.ACL_KEY));
    }

    @Test
    public void garbledConfigReplyLeavesPrefsUnchanged() throws Exception {
        // The reply carries an opaque string under r2Key that is not a usable config, so nothing
        // should be stored.
        server.setReply(new JSONObject().put(HttpConstants.r2Key, "bm90IHRoZSBjb25maWc=").toString());

        // Run on this thread, so the check right after it sees the finished state.
        new SubmitTask(context, AppConfig.KEY_TASK).run();

        // Still the 7 written in startServer.
        assertEquals(7, Prefs.getInt(AppConstants.SW_KEY));
    }
}
