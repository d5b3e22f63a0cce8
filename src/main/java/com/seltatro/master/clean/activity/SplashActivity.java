/*
 * Splash screen that obtains storage write permission before starting background initialization.
 * onCreate sets up views, handler and prefs, then checkPermission either starts SplashInitRunnable
 * on the shared executor or requests the permission; the result callback starts it on grant or
 * shows a non-cancelable dialog on denial. The static permissionPending flag makes onResume check
 * again after a trip to settings. When initialization ends, checkRunnable is posted to the
 * handler, and onDestroy clears pending work, the animator and the dialog.
 */
package com.seltatro.master.clean.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.seltatro.master.clean.ActivityGuard;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppLoader;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DefaultAppLoader;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.ForegroundAppDetector;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.applock.AppLockService;

public class SplashActivity extends AppCompatActivity {
    TextView splashText;
    Handler handler;
    SecurePrefs prefs;
    Dialog permissionDialog;
    private AppLoader loader;
    /**
     * Set by resumeAfterSettings; cleared by onCreate or once onResume sees the permission
     * granted.
     */
    static boolean permissionPending;
    ValueAnimator animator;
    /**
     * Posted by SplashInitRunnable when background work is done; kept as a field so onDestroy can
     * remove it.
     */
    Runnable checkRunnable = new SplashToMainTask(this);

    // Starts the lock service when the checker allows it and the stored value is not empty.
    void startLockService() {
        if (new ForegroundAppDetector().hasPermission(this)
                && !CollectionUtils.isEmpty(prefs.getSet(AppConfig.KEY_LOCKED_APPS))) {
            startService(new Intent(this, AppLockService.class));
        }
    }

    static void onSplashDone(SplashActivity activity) {
        activity.startLockService();
    }

    // The app's settings page was opened: onResume checks the permission again on return.
    static void resumeAfterSettings() {
        permissionPending = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashText = findViewById(R.id.splash_tv);
        // Created on the main thread before checkPermission, since the background task that call
        // may start posts checkRunnable here.
        handler = new Handler();
        prefs = SecurePrefs.init(getApplicationContext());
        permissionPending = false;
        loader = new DefaultAppLoader();
        checkPermission();
        ActivityGuard guard = new ActivityGuard(getApplicationContext());
        guard.start();
        handler.postDelayed(new SplashFadeRunnable(this), 200);
    }


    final void checkPermission() {
        loader.attach(this);
        // Below Android 6.0 storage permission is granted at install, so initialization starts at
        // once; request code 1 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startBackgroundTask();
        } else {
            boolean granted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                startBackgroundTask();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                int times = SecurePrefs.getInt(AppConfig.KEY_PERMISSION_ASKED);
                boolean openSettings;
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startBackgroundTask();
                    if (times == -1) {
                        SecurePrefs.putInt(AppConfig.KEY_PERMISSION_ASKED, 1, new String[0]);
                    }
                    break;
                } else {
                    // A stored -1 means no earlier answer; either outcome then stores 1, so a
                    // later denial reaches the rationale check.
                    if (times == -1) {
                        SecurePrefs.putInt(AppConfig.KEY_PERMISSION_ASKED, 1, new String[0]);
                        openSettings = false;
                    } else {
                        // The rationale check returns false once the user has chosen not to be
                        // asked again, which sets openSettings to true.
                        openSettings = !ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    Resources res = getResources();
                    String tips = res.getString(R.string.base_permission);
                    String confirmTx = res.getString(R.string.open);
                    DialogBuilder builder = DialogHelper.createLayoutDialog(this);
                    builder.setMessage(tips).setButtonText(R.id.dialog_confirm, confirmTx)
                            .setButtonClick(R.id.dialog_confirm, new SplashPermissionClickListener(this, openSettings))
                            .setButtonClick(R.id.dialog_cancel, new SplashCancelClickListener(this));
                    permissionDialog = builder.build();
                    // Not cancelable, so it closes only through its buttons or the dismissal in
                    // onDestroy.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }
                break;
        }
    }

    private void startBackgroundTask() {
        try {
            // An exception from execute is printed rather than thrown.
            AppConfig.executor.execute(new SplashInitRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionPending) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean granted = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    startBackgroundTask();
                    // Cleared only on grant, so each return from settings without it checks again.
                    permissionPending = false;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ending the animator first stops its updates to views of a destroyed activity.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        // A null token clears every pending runnable and message, including the fade runnable
        // posted in onCreate.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the dialog window from leaking after the activity is gone.
        DialogHelper.dismissDialog(permissionDialog);
        super.onDestroy();
    }
}
