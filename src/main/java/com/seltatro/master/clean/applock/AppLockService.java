/*
 * Service that watches which app is in front and opens LockedActivity over apps in the locked set.
 * onCreate loads the set from SecurePrefs, registers LockScreenReceiver for screen off and user
 * present, and sends message 0 to AppLockServiceHandler. That handler creates the timer and
 * detector and then calls scheduleCheck. The static fields are package-private;
 * LockScreenReceiver, for one, sets relockPending.
 */
package com.seltatro.master.clean.applock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ForegroundAppDetector;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.activity.LockedActivity;

import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches the app in front (LockCheckTask, every 300 ms) and opens LockedActivity over a locked
 * app. The checks pause while the screen is off and resume once the user has unlocked the phone.
 */
public class AppLockService extends Service {
    private static final int NOTIFICATION_ID = 12;

    /** This app's own package: its screens, the lock screen among them, are never locked. */
    static String ignoredPackage;
    /** The package last seen in front. */
    static String lastPackage;
    /** Set when the screen goes off, so the app in front is locked again when it comes back. */
    static boolean relockPending;
    private static SecurePrefs prefs;
    private static Set<String> lockedPackages;

    /** True while the checks are paused (screen off). */
    AtomicBoolean screenOff = new AtomicBoolean(false);
    /** Set once the app in front has been noted after the checks paused. */
    AtomicBoolean pauseRecorded = new AtomicBoolean(false);
    ForegroundAppDetector detector;
    Timer timer;
    Handler handler;
    private LockScreenReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // prefs is assigned before refresh runs, because refresh does nothing while prefs is null.
        prefs = SecurePrefs.init(this);
        refresh();
        ignoredPackage = getPackageName();
        // The handler must exist before the receiver is registered, because the receiver posts
        // messages 9 and 10 to it.
        handler = new Handler(new AppLockServiceHandler(this));
        screenReceiver = new LockScreenReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
        if (Build.VERSION.SDK_INT >= 26) {
            // Keeps the checks running while the app is in the background.
            startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, AppConfig.CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_locker))
                    .setContentText(getString(R.string.app_lock_running))
                    .build());
        }
        // Message 0 makes AppLockServiceHandler create the Timer, and the detector if there is
        // none, before it calls scheduleCheck; timer is null until then.
        handler.sendEmptyMessage(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it has been killed, so the
        // lock keeps running.
        return START_STICKY;
    }

    /**
     * Runs LockCheckTask at once and then every 300 ms. timer must already be set, which handling
     * message 0 does first.
     */
    final void scheduleCheck() {
        timer.schedule(new LockCheckTask(this), 0L, 300L);
    }

    /**
     * The static set is read once into a local, so a refresh cannot swap it between the null check
     * and contains. A null set means nothing is locked.
     */
    static boolean isAppLocked(String packageName) {
        Set<String> locked = lockedPackages;
        return locked != null && locked.contains(packageName);
    }

    /**
     * NEW_TASK is required to start an activity from a service; CLEAR_TASK makes the lock screen
     * the only activity in its task.
     */
    static void showLockScreen(AppLockService service, String packageName) {
        Intent intent = new Intent(service, LockedActivity.class);
        intent.putExtra(AppConfig.EXTRA_TARGET_KEY, packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        service.startActivity(intent);
    }

    static void stopSelfSafely(AppLockService service) {
        // onDestroy then cancels the timer and unregisters the receiver.
        service.stopSelf();
    }

    /** Reloads the locked set after it has changed. */
    public static void refresh() {
        // Until onCreate has set prefs, a call keeps the old set.
        if (prefs != null) {
            lockedPackages = prefs.getSet(AppConfig.LOCKED_PACKAGES_KEY);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and pending handler messages are dropped before the receiver is
        // unregistered, so no scheduled check or queued message runs on the destroyed service.
        TimerUtils.cancel(timer);
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means nothing can bind to the service; it can only be started.
        return null;
    }
}
