/*
 * One process-wide instance drives the flow. A dialog's confirm listener calls
 * openPermissionSettings, which starts the settings screen and binds the floating service when
 * overlays are allowed. After 500 ms it posts to the main thread to show the hint and start a
 * check timer that fires every second. onPermissionGranted unbinds the service. stopChecking,
 * cancelSettingsTimer and release let a screen stop the timers, the hint and its dialog.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.seltatro.master.clean.overlay.FloatingWindowService;
import com.seltatro.master.clean.overlay.OverlayPermissionChecker;
import com.seltatro.master.clean.overlay.ServiceBinder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The permission guide shared by the screens: a dialog asks for usage access (target type 1) or
 * notification access (target type 2); its confirm button opens the system settings for result 8,
 * shows the floating hint over them when overlays are allowed, and polls until the access is
 * granted, then relaunches the screen that asked.
 */
public final class FloatingPermissionManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FloatingPermissionManager instance;

    Dialog dialog;
    private Activity dialogOwner;
    /**
     * Read from the posted hint callback and cleared on unbind; volatile keeps the latest value
     * visible across threads.
     */
    volatile ServiceBinder floatingService;
    Timer checkTimer;
    private Timer settingsTimer;
    private FloatingServiceConnection connection;
    private Context serviceContext;
    /**
     * Timer tasks run on the timer's own thread; this main-looper handler moves the hint and the
     * check setup back onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FloatingPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatingPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatingPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for usage access: the dialog shows message, its confirm button reads confirmText.
     */
    public void requestPermission(Activity activity, String message, String confirmText) {
        showDialog(activity, message, confirmText, new UsageAccessConfirmClickListener(this, activity));
    }

    public void showPermissionDialog(Activity activity, String message, String confirmText) {
        requestPermission(activity, message, confirmText);
    }

    public void showPermissionGuide(Activity activity, String message, String confirmText) {
        requestPermission(activity, message, confirmText);
    }

    /**
     * Asks for notification access.
     */
    public void showNotificationDialog(Activity activity) {
        Resources resources = activity.getResources();
        showDialog(activity, resources.getString(R.string.notification_permission),
                resources.getString(R.string.open), new NotificationAccessConfirmClickListener(this, activity));
    }

    private void showDialog(Activity activity, String message, String confirmText, View.OnClickListener confirm) {
        // Any earlier dialog is dismissed first, so only one permission dialog is open at a time
        // across screens.
        DialogHelper.dismissDialog(dialog);
        // Remembered so that release dismisses the dialog only for the screen that opened it.
        dialogOwner = activity;
        dialog = DialogHelper.createLayoutDialog(activity)
                .setMessage(message)
                .setButtonText(R.id.dialog_confirm, confirmText)
                .setButtonClick(R.id.dialog_confirm, confirm)
                .setButtonClick(R.id.dialog_cancel, new PermissionDialogCancelClickListener(this))
                .build();
        dialog.show();
    }

    /**
     * Opens the settings screen of the target type for result requestCode, then, after the screen
     * has opened, shows the hint and starts polling for the access.
     */
    static void openPermissionSettings(final FloatingPermissionManager owner, final Activity activity,
                                       final int targetType, int requestCode) {
        // Target type 2 opens the notification listener settings; any other value opens usage
        // access.
        Intent intent = targetType == 2
                ? new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                : UsageStatsHelper.usageAccessIntent();
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The overlay check runs once. It decides both whether to bind now and whether the delayed
        // task shows the hint.
        final boolean showHint = new OverlayPermissionChecker().isAvailable(activity);
        if (showHint) {
            owner.bindFloatingService(activity);
        }
        // Clearing any earlier polling and any pending hint first keeps a second tap from running
        // two check timers.
        owner.stopChecking();
        owner.cancelSettingsTimer();
        owner.settingsTimer = new Timer();
        // Timeline: the hint shows at 500 ms, and the first check runs 1000 ms later, 1.5 s after
        // the tap, then once every second.
        owner.settingsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showHint) {
                            // floatingService is read at this moment. If it is still null, the
                            // hint is skipped and the check task also receives null.
                            new FloatingHintShowRunnable(owner, owner.floatingService, targetType).run();
                        }
                        owner.checkTimer = new Timer();
                        owner.checkTimer.schedule(new RestartActivityTask(owner, targetType, activity,
                                owner.floatingService), 1000L, 1000L);
                    }
                });
            }
        }, 500L);
    }

    /**
     * Called on the check timer once the access is granted: the floating service is let go.
     */
    static void onPermissionGranted(FloatingPermissionManager owner) {
        owner.checkTimer = null;
        owner.unbindFloatingService();
    }

    private void bindFloatingService(Activity activity) {
        // A non-null connection means a bind is already in place, so repeated opens bind at most
        // once until it is unbound.
        if (connection == null) {
            // The application context keeps the binding from being tied to the activity, and
            // unbind uses the same context.
            serviceContext = activity.getApplicationContext();
            connection = new FloatingServiceConnection(this);
            serviceContext.bindService(new Intent(serviceContext, FloatingWindowService.class),
                    connection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindFloatingService() {
        if (connection != null) {
            try {
                serviceContext.unbindService(connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            connection = null;
            floatingService = null;
        }
    }

    /**
     * Stops polling and takes the hint away (back from the settings screen).
     */
    public void stopChecking() {
        TimerUtils.cancel(checkTimer);
        checkTimer = null;
        // The hint is hidden only while a service is held; hideFloatingView is called statically.
        if (floatingService != null) {
            ServiceBinder.hideFloatingView();
        }
    }

    /**
     * Drops a hint that has not been shown yet.
     */
    public void cancelSettingsTimer() {
        TimerUtils.cancel(settingsTimer);
        settingsTimer = null;
    }

    /**
     * Called as a screen goes away: its dialog goes with it.
     */
    public void release(Activity activity) {
        // A release from a different screen leaves the current dialog open.
        if (dialogOwner == activity) {
            DialogHelper.dismissDialog(dialog);
            dialog = null;
            dialogOwner = null;
        }
    }
}
