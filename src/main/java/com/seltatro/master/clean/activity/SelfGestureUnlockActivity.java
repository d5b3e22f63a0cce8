/*
 * Shows a gesture lock screen in verify mode and locks input after repeated failed attempts. The
 * failed-attempt count and lockout start time live in SecurePrefs, so onCreate can restore a
 * lockout that is still running. It then disables input and starts a one-second countdown timer,
 * or it clears the lock state. Verify results go to a listener and handler messages to a callback.
 * onDestroy cancels the timer and any pending messages.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;

import java.util.Timer;

public class SelfGestureUnlockActivity extends AppCompatBaseActivity {

    Timer countdownTimer;
    SecurePrefs prefs;

    /**
     * Preference keys for the failed-attempt count and the lockout start time in milliseconds. The
     * values are stored through SecurePrefs, and the countdown logic reads them back.
     */
    public static final String KEY_FAILED_ATTEMPTS = new String(new byte[]{101, 116, 105, 75, 101, 95, 115, 101, 108, 102}), KEY_LOCK_TIME = new String(new byte[]{98, 105, 100, 121, 100, 95, 115, 101, 108, 102});

    GestureLockLayout gestureLayout;
    TextView countdownView;
    private String maxTimesText;
    LinearLayout tryTimesLayout;
    TextView tryTimesView;
    TextView hintView;
    String unlockSuccessText;
    Handler handler;
    ConstraintLayout lockoutPanel;
    /**
     * Built when the field is initialised, before onCreate, so the Handler created there can take
     * it.
     */
    private Handler.Callback handlerCallback = new SelfGestureUnlockHandler(this);

    /**
     * Needs onCreate to have run first, because the handler is only assigned there.
     */
    static void postReset(SelfGestureUnlockActivity activity) {
        activity.handler.postDelayed(new SelfGestureUnlockResetRunnable(activity), 200L);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_self_unlock);

        Resources resources = this.getResources();
        setHeaderTitle(resources.getString(R.string.app_locker));

        gestureLayout = this.findViewById(R.id.self_unlock_gesview);
        gestureLayout.setLockView(new SelfGestureUnlockViewFactory(this));
        hintView = this.findViewById(R.id.self_unlock_tv_hint);
        gestureLayout.setMode(GestureLockLayout.MODE_VERIFY);
        gestureLayout.setDotCount(3);
        gestureLayout.setTryTimes(5);
        gestureLayout.setMinCount(4);
        prefs = SecurePrefs.init(this);
        // The stored password is encrypted; decrypted with AppConfig.KEY_SALT, it becomes the
        // answer that drawn gestures are checked against.
        String password = SecurePrefs.getString(AppConfig.PASSWORD_KEY);
        String decrypted = CryptoUtil.decrypt(password, AppConfig.KEY_SALT);
        gestureLayout.setAnswer(decrypted);
        tryTimesLayout = this.findViewById(R.id.self_unlock_lin);

        tryTimesView = this.findViewById(R.id.self_unlock_tvtimes);
        lockoutPanel = this.findViewById(R.id.self_unlock_conslocked);
        countdownView = this.findViewById(R.id.self_unlock_tvdate);
        maxTimesText = resources.getString(R.string.out_maxtimes_unlock);
        unlockSuccessText = resources.getString(R.string.unlock_suc);
        // The handler is created before any countdown starts, so postReset always has a
        // handler to post to.
        handler = new Handler(handlerCallback);
        // An expired lockout, where the count is 5 or more but 30 s have passed, falls to
        // resetLockState and input is restored.
        if (isTooManyAttempts()) {
            int leftTime = remainingLockSeconds();
            if (leftTime != -1) {
                gestureLayout.setTouchable(false);
                ViewUtils.hide(hintView);
                ViewUtils.hide(tryTimesLayout);
                ViewUtils.show(lockoutPanel);
                startCountdown();
            } else {
                resetLockState();
            }
        }

        gestureLayout.setOnLockVerifyListener(new SelfGestureUnlockVerifyListener(this));
    }

    /**
     * Zeroes the failed count but leaves KEY_LOCK_TIME as it is.
     */
    final void resetLockState() {
        gestureLayout.setTouchable(true);
        SecurePrefs.putInt(KEY_FAILED_ATTEMPTS, 0);
        ViewUtils.hide(tryTimesLayout);
        ViewUtils.hide(lockoutPanel);
        ViewUtils.show(hintView);
    }

    private static boolean isTooManyAttempts() {
        int attempts = SecurePrefs.getInt(KEY_FAILED_ATTEMPTS);
        // The threshold of 5 matches the setTryTimes(5) given to the gesture layout.
        return attempts >= 5;
    }

    // Seconds left of the 30 s lockout, or -1 once it has run out.
    static int remainingLockSeconds() {
        long lockTimestamp = SecurePrefs.getLong(KEY_LOCK_TIME);
        long elapsed = System.currentTimeMillis() - lockTimestamp;
        if (elapsed < 30000L) {
            // The cast applies before the division, and integer division truncates: with 12500 ms
            // elapsed, 12500 / 1000 = 12, so the result is 18; at 29999 ms it is 1.
            return 30 - (int) elapsed / 1000;
        }
        return -1;
    }

    final void startCountdown() {
        // Cancelling any earlier timer keeps only one countdown running when this is called again.
        TimerUtils.cancel(countdownTimer);
        countdownTimer = new Timer();
        // Runs the task at once and then every 1000 ms on the Timer's own thread, not the UI
        // thread.
        countdownTimer.schedule(new SelfGestureUnlockCountdownTask(this), 0L, 1000L);
    }

    final void resetFailedAttempts() {
        if (prefs == null) {
            prefs = SecurePrefs.init(this);
        }
        // Below the threshold, the count is zeroed and the lock time set to now; at 5 or more,
        // both are kept so the lockout is still there when the activity is created again.
        if (!isTooManyAttempts()) {
            SecurePrefs.putInt(KEY_FAILED_ATTEMPTS, 0);
            SecurePrefs.putLong(KEY_LOCK_TIME, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        resetFailedAttempts();
        TimerUtils.cancel(countdownTimer);
        if (handler != null) {
            // A null token removes every pending callback and message, including a reset posted by
            // postReset.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
